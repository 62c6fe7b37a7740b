/*
 * Shows caller content in a full-width dialog with a heavily dimmed backdrop, stacked above an
 * optional close button. Both an outside dismissal and the button call onClose, and the button
 * appears only when onClose is not the shared doNothing instance.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import ui.button.EffectButton

// Default close action; the close button is shown only when another action is given.
val doNothing: () -> Unit = {}

@Composable
fun CloseHintDialog(
    onClose: () -> Unit = doNothing,
    content: @Composable BoxScope.() -> Unit,
) {
    Dialog(
        onDismissRequest = { onClose() },
        properties =
            DialogProperties(
                usePlatformDefaultWidth = false,
            ),
    ) {
        // The window is reached through the view's parent so the dim amount can be changed.
        val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
        // Dim ranges from 0 to 1, so 0.8 darkens most of the screen behind the dialog.
        dialogWindow.setDimAmount(0.8f)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
                content = content,
            )
            // This compares lambda identity, so a caller passing its own empty {} still gets the
            // button, because that lambda is a different instance from doNothing.
            if (onClose != doNothing) {
                EffectButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onClose() },
                    content = QuitRoomConfirmDialogSingletons.quitTipsText,
                )
            }
        }
    }
}
