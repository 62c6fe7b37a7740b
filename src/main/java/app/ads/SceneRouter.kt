/*
 * Picks the background music for the current screen. It checks routes in a fixed order and stops
 * at the first match. Any other route just resumes the music already loaded. While a completed
 * order is held, nothing changes.
 */
package app.ads

import app.battle.SharedHolder
import event.EventManager
import event.isTriplePlay
import app.logic.PartyState
import app.navigation.NavRoutes
import app.state2.UiStateHolder
import com.pelsalio.core.model.Event
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

object SceneRouter {
    /**
     * One thread backs this dispatcher, so work sent to it runs one task at a time.
     */
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    fun routeToScreen() {
        if (UiStateHolder.completedOrder.value != null) {
            return
        }
        val isLoginRoute = NavRoutes.isCurrentRoute("login")
        if (isLoginRoute) {
            SoundManager.playMainMenuBgm()
            return
        }
        val isEventSelect = NavRoutes.isCurrentRoute("event_select")
        if (isEventSelect) {
            SoundManager.playBgmResource(PartyState.randomSeed.intValue)
            return
        }
        val isEventDetail = NavRoutes.isCurrentRoute("event_detail")
        if (isEventDetail) {
            // Battle music while a battle runs on the event page.
            val showOrder = SharedHolder.instance.battleRunning.value
            // In battle, the variant depends on whether the current event is a triple play. A null
            // or non-Event value counts as not.
            if (showOrder) {
                val currentEvent = EventManager.currentEvent.value as? Event
                val isMulti = currentEvent?.let { it.isTriplePlay() } ?: false
                SoundManager.playBgmVariant(isMulti)
            } else {
                // Outside battle, both event screens choose the track from the party's random
                // seed.
                SoundManager.playBgmResource(PartyState.randomSeed.intValue)
            }
            return
        }
        SoundManager.resumeBgm()
    }
}
