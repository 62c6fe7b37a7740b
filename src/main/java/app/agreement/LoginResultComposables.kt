/*
 * Provides the two composable slots of a login-result dialog: a box body that shows the dialog
 * text from the app's shared user state, and a row holding one action button. Both read
 * GameApp.instance.userState when composed. The button's click handler first opens an optional
 * link. It then either closes the dialog and stores its message id in preferences, when the user
 * is verified, or posts a failure status otherwise.
 */
package app.agreement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus

import app.codec.LinkOpener
import app.save.PrefsStore
import app.theme.AppDimens
import ui.button.ButtonColor
import ui.button.GameButton

object LoginResultComposables {

    val rowContent: (@Composable RowScope.() -> Unit) = {
        val buttonText = GameApp.instance.userState.value.buttonText.ifEmpty {
            stringResource(R.string.confirm)
        }
        GameButton(
            text = buttonText,
            buttonColor = ButtonColor.Orange,
            onClick = {
                val store = GameApp.instance
                val loginData = store.userState.value
                val button = loginData.buttonLink
                if (button.isNotEmpty()) {
                    // The link opens whether or not the user is verified, before the dialog is
                    // closed or the failure is posted.
                    LinkOpener.openUrl(loginData.buttonLink)
                }
                if (loginData.verified) {
                    // Closes the dialog by copying the state with showDialog set to false, so
                    // every other field of the user state is kept.
                    store.userState.value = loginData.copy(
                        showDialog = false,
                    )
                    // Reads messageId from the state just written under the key "ua". Because copy
                    // leaves messageId untouched, it equals loginData.messageId.
                    PrefsStore.putInt("ua", store.userState.value.messageId)
                } else {
                    // An unverified user keeps the dialog open and only sees the failure tip.
                    publishStatus(store.getWrapString(R.string.login_fail_tips))
                }
            }
        )
    }

    val boxContent: (@Composable BoxScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.dimen26, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top spacer uses the same dimension as the column's horizontal padding.
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
            val errorText = GameApp.instance.userState.value.dialogText
            Text(
                text = errorText,
                color = Color.Black,
                style = MaterialTheme.typography.h2,
            )
        }
    }
}
