/*
 * Skips play for an event: prepare marks it finished and successful, and Layout at once passes it
 * to EventManager.showEventByType with true.
 */
package event.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.pelsalio.core.model.Event
import event.EventHandler
import event.EventManager

class DirectAwardHandler(
    override val enabled: Boolean = true,
    override val level: Int = -1
) : EventHandler() {
    override fun prepare(event: Event) {
        isRunning.value = false
        isSuccess.value = true
    }

    @Composable
    override fun Layout(event: Event) {
        // The Unit key runs this once each time the layout enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            EventManager.showEventByType(event, true)
        }
    }

}
