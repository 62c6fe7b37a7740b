/*
 * Raises the panel count to at least 10, and hides the panel when it does.
 */
package app.coroutines

import app.panel.PanelState

object EnsureMinLevel {

    suspend fun run() {
        if (PanelState.count.intValue < 10) {
            PanelState.visible.value = false
            PanelState.count.intValue = 10
        }
    }
}
