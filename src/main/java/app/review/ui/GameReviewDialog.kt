/*
 * Shows the review panel while the flag is true; the dismiss callback clears the flag, so the next
 * recomposition drops the dialog.
 */
package app.review.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.dialog.PanelDialog

@Composable
fun GameReviewDialog(info: MutableState<Boolean>) {
    if (info.value) PanelDialog(
        { hideDialog(info) },
        content = ReviewDialogSingletons.contentLambda,
    )
}

private fun hideDialog(state: MutableState<Boolean>) {
    state.value = false
}
