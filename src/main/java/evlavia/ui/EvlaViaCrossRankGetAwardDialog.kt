/*
 * Shows a panel dialog while the caller's boolean state is true; dismissing it sets that state
 * back to false, which hides it.
 */
package evlavia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.dialog.PanelDialog

@Composable
fun EvlaViaCrossRankGetAwardDialog(show: MutableState<Boolean>) {
    if (show.value) {
        PanelDialog(
            onDismiss = {
                show.value = false
            }
        ) {

        }
    }
}
