/*
 * Holds a shared counter and a visibility flag as Compose state; showIfEmpty makes the panel
 * visible only while the counter is zero and never hides it.
 */
package app.panel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.session.GuardedBoolState

object PanelState {
    val count: MutableIntState = mutableIntStateOf(0)
    val visible: MutableState<Boolean> = mutableStateOf(false)
    val panel = GuardedBoolState("c2")

    fun isHidden() = !visible.value
    fun isVisible() = visible.value
    fun showIfEmpty() {
        if (count.intValue == 0) visible.value = true
    }
}
