/*
 * Renders the body of the consent panel: a heading, a tip, a fixed notice and two underlined
 * links, stacked top-down and centered. Tapping a link puts a CommonAlert into
 * UiStateHolder.dialogState, the one shared slot for the alert on screen. The alert's confirm
 * button calls dismissDialog, which sets that slot back to null. Because there is one slot,
 * opening an alert replaces whatever alert was there.
 */
package app.agreement

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import com.pelsalio.chuanqirensheng.R

import app.theme.AppDimens
import app.theme.ColorPalette
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import ui.dialog.CommonAlert

/**
 * Holds no fields; all dialog state lives in UiStateHolder.dialogState.
 */
class PrivacyDialogContent {

    @Composable
    fun Content(panelDialog: BoxScope) {
        // The column fills the panel. Spacing is dimen26 after the heading and dimen4 between the
        // later items.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.agreements_content),
                color = Color.Black,
                style = MaterialTheme.typography.h1,
            )
            Spacer(Modifier.size(AppDimens.dimen26))
            Text(
                text = stringResource(R.string.agreements_tips),
                color = Color.Black,
                style = MaterialTheme.typography.h3,
            )

            Spacer(Modifier.size(AppDimens.dimen4))
            // This notice is a fixed literal, unlike the other texts, which come from string
            // resources. It therefore shows the same text in every locale.
            Text(
                text = "我们可能根据登录、客服反馈、支付、广告、防沉迷及游戏安全等场景，收集和使用您的账号标识、昵称、头像、手机号码、电子邮箱、联系方式、实名身份信息、设备信息、网络信息、游戏日志、充值/消费记录、反馈内容及您主动填写的信息。具体收集目的、方式、范围和第三方SDK处理规则请查看《隐私条款》。",
                color = Color.Black,
                style = MaterialTheme.typography.h4,
            )
            Spacer(Modifier.size(AppDimens.dimen4))
            // The two links sit side by side from the start edge, with a dimen4 gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = stringResource(R.string.privacy_agreements),
                    modifier = Modifier.clickable {
                        // Each tap overwrites dialogState, so a second tap re-creates the alert
                        // rather than stacking another.
                        show()
                    },
                    color = ColorPalette.linkColor,
                    style = MaterialTheme.typography.h3,
                    textDecoration = TextDecoration.Underline)
                Spacer(Modifier.size(AppDimens.dimen4))
                Text(text = stringResource(R.string.agreements),
                    modifier = Modifier.clickable {
                        loadAgreement()
                    },
                    color = ColorPalette.linkColor,
                    style = MaterialTheme.typography.h3,
                    textDecoration = TextDecoration.Underline)

            }

        }

    }

    /** The privacy policy text, in the shared alert; closed by dismissDialog. */
    private fun show() {
        // The title and content are read through GameApp.instance.getWrapString because
        // stringResource can be called only from composable code, and this runs from a click
        // handler. With onlyConfirm set, the alert's one button closes it.
        UiStateHolder.dialogState.value = CommonAlert(
            title = GameApp.instance.getWrapString(R.string.privacy_agreements),
            content = GameApp.instance.getWrapString(R.string.privacy_content),
            onlyConfirm = true,
            onConfirm = { dismissDialog() },
        )
    }

    /** The user agreement text, in the shared alert; closed by dismissDialog. */
    private fun loadAgreement() {
        UiStateHolder.dialogState.value = CommonAlert(
            title = GameApp.instance.getWrapString(R.string.agreements),
            content = GameApp.instance.getWrapString(R.string.agreements_tips),
            onlyConfirm = true,
            onConfirm = { dismissDialog() },
        )
    }

    companion object{
        /**
         * This lives in the companion so the alert's lambdas can call it without an instance.
         * Clearing the slot closes any current alert, not only ones opened here.
         */
        fun dismissDialog() {
            UiStateHolder.dialogState.value = null
        }
    }

}
