/*
 * Shows a permission notice while the caller's switch flag is true and reports acceptance through
 * confirm. Acceptance comes from the confirm button, or happens at once when the
 * need_privacy_check resource is false. Either way the switch is cleared, so the next composition
 * returns early and the dialog disappears.
 */
package app.agreement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
fun PermissionAlertDialog(switch: MutableState<Boolean>, confirm: () -> Unit) {
    if (!switch.value) return

    //有些版本不需要检查隐私
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the dialog enters composition, so builds without
        // the check skip the dialog.
        if (!GameApp.instance.resources.getBoolean(R.bool.need_privacy_check)) {
            switch.value = false
            confirm.invoke()
        }
    }

    val agreed = remember { mutableStateOf(false) }
    val onConfirmClick = {
        if (agreed.value) {
            confirm.invoke()
            switch.value = false
        } else {
            // While agreed is false, a dismissal only shows a hint and leaves the dialog open.
            publishStatus(GameApp.instance.getWrapString(R.string.click_ok_confirm))
        }
    }
    PanelDialog(
        onDismiss = onConfirmClick,
        false,
        buttons = {
            GameButton(text = stringResource(R.string.confirm), buttonColor = ButtonColor.Orange) {
                agreed.value = true
                switch.value = false
                confirm()
            }
        }
    ) {
        Text(text = stringResource(R.string.permission_content))
    }
}
