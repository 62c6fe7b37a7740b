/*
 * Mirrors a stored boolean preference in Compose state: load copies it in, and toggle flips it and
 * writes it back.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.save.PrefsStore

object ToggleState {
    val flag0: MutableState<Boolean> = mutableStateOf(false)

    fun load() {
        flag0.value = PrefsStore.getBoolean("xadx")
    }

    fun toggle() {
        flag0.value = !flag0.value
        PrefsStore.putBoolean("xadx", flag0.value)
    }
}
