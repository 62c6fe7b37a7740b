/*
 * Shows the battle info panel while the flag is true; dismissing the panel sets the flag to false,
 * which removes the dialog.
 */
package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.dialog.PanelDialog

@Composable
fun InfoDialog(info: MutableState<Boolean>) {
    if (info.value) {
        PanelDialog(
            onDismiss = {
                info.value = false
            },
            content = ComposableSingletons.battleInfoContent
        )
    }
}
