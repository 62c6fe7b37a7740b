/*
 * Shows a real-name verification prompt only when no skip condition holds. Either stored flag, the
 * login state or the consent object's check flag suppresses the dialog entirely, and nothing is
 * composed. Otherwise a panel appears with a title, an explanatory message and one button that
 * calls the supplied callback.
 */
package telrero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.save.PrefsStore
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.application.GameApp
import privacy.consent.PrivacyConsentState
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

/**
 * 防沉迷认证弹框
 * @param onConfirm 确认按钮点击回调
 */
@Composable
fun TelreRoDialog(onConfirm: () -> Unit = {}) {
    val theGame1 = PrefsStore.getBoolean("af", true)
    val theGame2 = PrefsStore.getBoolean("ag", true)
    // Both flags default to true when absent, so the prompt appears only after each has been
    // stored as false, the user is not logged in and the consent check is not needed.
    val theGame = theGame1 || theGame2 || GameApp.instance.getLoginState().value || PrivacyConsentState.isTelreRoCheckNeeded
    if (theGame) return

    PanelDialog(
        onDismiss = ::doNothingConfirm,
        buttons = {
            val content = remember(onConfirm) {
                { onConfirm() }
            }
            GameButton(
                text = "防沉迷认证",
                buttonColor = ButtonColor.Orange,
                onClick = content
            )
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "防沉迷认证",
                    color = Color.Black,
                    style = MaterialTheme.typography.h1
                )
                Spacer(Modifier.size(AppDimens.getDimen30Alt2()))
                Text(
                    text = "根据国家法律法规要求，必须完成实名认证后，才可以进入游戏。请点击按钮认证：",
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
            }
        }
    )
}
/**
 * Used as the dismiss handler so that outside taps or back presses leave the dialog in place.
 */
fun doNothingConfirm() = Unit
