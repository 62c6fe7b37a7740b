/*
 * Tries the selected events in order until one triggers, then hides the panel and sets its count
 * to 3.
 */
package app.coroutines

import event.EventManager
import app.panel.PanelState

object EventScanLoop {

    suspend fun run() {

        val events = EventManager.selectedEvents

        // Stop at the first event that gets triggered
        for (ev in events) {
            // If no event triggers, every event is tried and the panel is still updated.
            if (EventManager.tryTriggerEvent(ev)) {
                break
            }
        }

        PanelState.visible.value = false
        PanelState.count.intValue = 3
    }
}
