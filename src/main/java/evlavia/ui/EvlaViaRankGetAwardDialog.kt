package evlavia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.dialog.PanelDialog

/**
 * 弹出领奖对话框
 */
@Composable
fun GetAwardDialog(show: MutableState<Boolean>) {
    if (show.value) {
        // Same show-flag pattern, with the body from RankAwardDialogSingletons.
        PanelDialog(onDismiss = { show.value = false }, content = RankAwardDialogSingletons.awardDialogLambda)
    }
}
