/*
 * Starts a draw only when draws are pending and no draw is running, and returns whether it
 * started.
 */
package award

import com.pelsalio.core.model.MelmeZoActivity

internal suspend fun tryStartDraw(pending: Int, activity: MelmeZoActivity): Boolean {
    if (pending <= 0 || MelmeZoManager.drawingState.value) {
        return false
    }
    // The season sync runs before the flag is set, and the flag stays true until clearDrawFlag
    // resets it.
    MelmeZoManager.syncSeasonStatic(activity); MelmeZoManager.drawingState.value = true
    return true
}
