/*
 * Draws the current activity if it is unlocked, or else the rank reward if there is one, or else
 * does nothing.
 */
package award

internal suspend fun drawTrigger(live: Int) {
    if (MelmeZoManager.isCurrentActivityUnlocked()) {
        MelmeZoManager.drawCurrentActivity(live)
    } else if (MelmeZoManager.hasRankReward()) {
        MelmeZoManager.drawRankReward(live)
    }
}
