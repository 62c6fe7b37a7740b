/*
 * Shows a modal alert driven by a nullable CommonAlert held in a MutableState: setting the state
 * to an alert shows it, and setting it to null hides it. Dismissal, cancel and confirm each run
 * the alert's matching callback first and then write null back, so the caller only fills the state
 * and reacts in those callbacks.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppDimens
import ui.button.ButtonColor
import ui.button.GameButton

@Composable
fun CommonAlertDialog(
    switch: MutableState<CommonAlert?>,
) {
    // Nothing is composed while the state is null, so clearing it from any callback removes the
    // dialog on the next recomposition.
    if (switch.value != null) {
        // Fields such as title, onConfirm and onlyConfirm below are read from this alert value.
        with(switch.value!!) {
            // Dismissal runs onClose rather than onCancel, so a caller can tell dismissing the
            // panel apart from pressing cancel.
            PanelDialog(
                onDismiss = {
                    onClose.invoke()
                    switch.value = null
                },
                buttons = {
                    if (!onlyConfirm) {
                        // Cancel is left out when onlyConfirm is true, so confirm is then the
                        // only button.
                        GameButton(
                            text = cancelText,
                            buttonColor = ButtonColor.Blue,
                            onClick = {
                                onCancel.invoke()
                                switch.value = null
                            }
                        )
                    }

                    GameButton(
                        text = confirmText,
                        buttonColor = ButtonColor.Orange,
                        onClick = {
                            onConfirm.invoke()
                            switch.value = null
                        }
                    )
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.dimen16Alt2),
                ) {
                    Spacer(modifier = Modifier.size(AppDimens.dimen10))
                    Text(
                        text = title,
                        style = MaterialTheme.typography.h1,
                        color = Color.Black
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen10))
                    // The weight gives this column the height left in the outer column after the
                    // title and spacers, so long content scrolls within that space.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = content,
                            color = Color.Black,
                            style = MaterialTheme.typography.h2,
                            modifier = Modifier.verticalScroll(
                                rememberScrollState()
                            )
                        )

                        // Runs with this inner column as receiver, so extra content is laid out
                        // below the scrolling text and shares the weighted space.
                        extraContent.invoke(this)
                    }
                }
            }
        }
    }
}
