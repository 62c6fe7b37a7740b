/*
 * Handles events with no play of their own: it draws nothing, and prepare passes the event
 * straight to EventManager.
 */
package event.detail

import androidx.compose.runtime.Composable
import com.pelsalio.core.model.Event
import event.EventHandler
import event.EventManager

class NonePlayHandler(override val enabled: Boolean = true, override val level: Int = 0): EventHandler() {

    @Composable
    override fun Layout(event: Event) {
    }

    override fun prepare(event: Event) {
        EventManager.showEventByType(event, true)
    }

}
