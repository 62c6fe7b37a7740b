/*
 * Saves each boolean it is invoked with under "xijd", nothing more.
 */
package app.setting

import app.save.PrefsStore

/**
 * Stores the "xijd" flag.
 */
internal class TextColorCollector(
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        PrefsStore.putBoolean("xijd", value)
    }
}
