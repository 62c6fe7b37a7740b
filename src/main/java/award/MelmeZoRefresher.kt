/*
 * Saves crystalBefore and crystals plus salvage under two prefs keys, then may refresh the task
 * list.
 */
package award

import com.pelsalio.core.model.MelmeZoActivity
import app.save.PrefsStore

internal suspend fun melmeZoRefresher(
    crystalBefore: Int,
    crystals: Int,
    salvage: Int,
    activity: MelmeZoActivity
) {
    PrefsStore.putInt("mdp_1", crystalBefore)
    PrefsStore.putInt("mdt_1", crystals + salvage)
    // The refresh runs only when the seasons match, and a null active activity skips it.
    if (MelmeZoManager.activeActivity()?.season == activity.season) {
        MelmeZoManager.refreshTaskList()
    }
}
