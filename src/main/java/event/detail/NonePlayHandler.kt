package event.detail

import androidx.compose.runtime.Composable
import com.pelsalio.core.model.Event
import event.EventHandler
import event.EventManager

/**
 * There is no play step and the layout is empty; the event is shown directly.
 */
class NonePlayHandler(override val skippable: Boolean = true, override val delay: Int = 0): EventHandler() {

    @Composable
    override fun Layout(event: Event) {
    }

    override fun playEvent(event: Event) {
        EventManager.instance.showEventByType(event, true)
    }

}
