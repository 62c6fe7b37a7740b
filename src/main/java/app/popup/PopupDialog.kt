package app.popup

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.dialog.PanelDialog

/** A notice with text; a tap outside or its close button dismisses it. */
@Composable
fun PopupDialog(text: MutableState<String?>) {
    val shown = text.value ?: return
    PanelDialog(onDismiss = { text.value = null }) {
        Text(shown, Modifier.align(Alignment.Center), Color.Black, style = MaterialTheme.typography.h3)
    }
}
