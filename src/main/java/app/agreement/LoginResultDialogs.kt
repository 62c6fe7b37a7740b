package app.agreement

import androidx.compose.runtime.Composable
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import ui.dialog.PanelDialog

/**
 * The server's login notice (Kotlin form of LoginResultDialog.java). Unverified players always see
 * it; verified players only when it is flagged and its messageId is newer than the last confirmed.
 */
@Composable
fun showLoginResultDialog() {
    val lastConfirmedId = PrefsStore.getInt("ua", 0)
    val loginData = GameApp.instance.userState.value
    if (!loginData.verified
        || !GameApp.isDebugBypassed() && loginData.showDialog && lastConfirmedId < loginData.messageId
    ) {
        PanelDialog(
            onDismiss = ::onLoginDialogConfirm,
            buttons = LoginResultComposables.rowContent,
            content = LoginResultComposables.boxContent,
        )
    }
}

/** Closing works only when verified; otherwise a status message is shown and the notice stays. */
fun onLoginDialogConfirm() {
    val app = GameApp.instance
    if (app.userState.value.verified) {
        app.userState.value = app.userState.value.copy(showDialog = false)
        PrefsStore.putInt("ua", app.userState.value.messageId)
    } else {
        publishStatus(app.getWrapString(R.string.please_shut_down))
    }
}
