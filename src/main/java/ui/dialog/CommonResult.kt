/*
 * Shows an api.CommonResult held in a MutableState as a panel dialog, for as long as that state is
 * non-null.
 */
package ui.dialog

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Shows a server reply's message until it is dismissed. */
object CommonResult {
    @Composable
    fun show(result: MutableState<api.CommonResult?>) {
        val shown = result.value ?: return
        // Dismissing the dialog writes null back, so the next recomposition returns early and the
        // dialog is gone.
        PanelDialog(onDismiss = { result.value = null }) {
            Text(shown.message, Modifier.align(Alignment.Center), Color.Black, style = MaterialTheme.typography.h3)
        }
    }
}
