/*
 * Shows the privacy agreement while the switch flag is true and sends the user's choice to the
 * quit or confirm callback. Each button calls its callback and then clears the switch, so the next
 * composition returns early and removes the dialog.
 */
package app.agreement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

@Composable
fun PrivacyAlertDialog(switch: MutableState<Boolean>, quit: () -> Unit, confirm: () -> Unit) {
    if(!switch.value) return

    val agreed = remember { mutableStateOf(false) }
    val onConfirmClick = {
        if (agreed.value) {
            confirm.invoke()
            switch.value = false
        } else {
            // While agreed is false, a dismissal only shows a hint and keeps the dialog open, so
            // the user has to pick one of the buttons.
            publishStatus(GameApp.instance.getWrapString(R.string.click_ok_confirm))
        }
    }
    PanelDialog(
        onDismiss = onConfirmClick,
        false,
        buttons = {
            GameButton(text = stringResource(R.string.quit), buttonColor = ButtonColor.Gray, onClick = {
                quit()
                switch.value = false
            })

            GameButton(text = stringResource(R.string.agree), buttonColor = ButtonColor.Orange, onClick = {
                confirm()
                switch.value = false
            })
        }
    ) {
        Text(text = stringResource(R.string.privacy_content))
    }
}
