package app.setting

import app.ads.SoundManager
import app.save.PrefsStore

/**
 * Stores the "ac" setting and toggles music.
 */
internal class MusicToggleCollector(
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // Saves the value before toggling. toggleMusic takes no argument, so it runs whether value
        // is true or false.
        PrefsStore.putBoolean("ac", value)
        SoundManager.toggleMusic()
    }
}
