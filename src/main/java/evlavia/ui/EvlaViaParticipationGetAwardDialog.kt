/*
 * Shows the participation award panel while the caller-owned flag is true; dismissing it writes
 * false back, so the next recomposition removes the panel.
 */
package evlavia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import ui.dialog.PanelDialog

@Composable
fun EvlaViaParticipationGetAwardDialog(show: MutableState<Boolean>) {
    if (show.value) {
        // dialog for participation award
        PanelDialog(
            onDismiss = {
                show.value = false
            },
            content = AwardDialogSingletons.awardDialogLambda,
        )
    }

}
