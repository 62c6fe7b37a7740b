/*
 * Saves each boolean it is invoked with under "rbe1"; nothing else happens.
 */
package app.setting

import app.save.PrefsStore

/**
 * Stores the "rbe1" flag.
 */
internal class ReduceBattleEffectsCollector(
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        PrefsStore.putBoolean("rbe1", value)
    }
}
