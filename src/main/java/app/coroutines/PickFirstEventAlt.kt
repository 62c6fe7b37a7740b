/*
 * Puts the first selected event into UI state, then hides the panel and sets its count to 5.
 */
package app.coroutines

import event.EventManager
import app.panel.PanelState
import app.state2.UiStateHolder

object PickFirstEventAlt {

    suspend fun run() {
        val events = EventManager.selectedEvents
        // Throws when no events are selected, which leaves the panel unchanged.
        val first = events.first()
        UiStateHolder.selectedEvent.value = first

        PanelState.visible.value = false
        PanelState.count.intValue = 5
    }
}
