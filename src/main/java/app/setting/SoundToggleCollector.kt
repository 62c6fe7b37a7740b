package app.setting

import app.ads.SoundManager
import app.save.PrefsStore

/**
 * Stores the "ad" setting and toggles sound effects.
 */
internal class SoundToggleCollector(
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // Saves the value before toggling. toggleEffects takes no argument, so it runs whether
        // value is true or false.
        PrefsStore.putBoolean("ad", value)
        SoundManager.toggleEffects()
    }
}
