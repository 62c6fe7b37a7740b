/*
 * Shows a dialog for sharing the player's code and claiming a reward for each acceptance. When the
 * dialog is shown, a one-off effect sends the encrypted launch config to the server and decrypts
 * the reply. If the reply passes its check, the effect stores otherUseMyShareCount in
 * CouponDrawController.pendingStore. The buttons compare pendingStore with shopStore to decide
 * whether a claim is offered, and each claim bumps shopStore and grants the award. dismiss clears
 * the shared flag that gates the whole dialog.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.CryptoUtil
import app.codec.LinkOpener
import app.login.LoginData
import app.pool.RewardManager
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.theme.AppDimens
import api.ServerApi
import api.reportNetworkError
import draw.coupon.CouponDrawController
import screen.common.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.math.min

@Composable
fun ShareCodeDialog(show: MutableState<Boolean>) {
    // Nothing runs while the flag is false, not even the network effect. Because LaunchedEffect
    // leaves composition with this branch, the request runs again each time the dialog is
    // reopened.
    if (show.value) {
        // Cap on claimable acceptances, used both by the claim button's condition and by the
        // accepted-count line at the bottom.
        val max =
            if ("hykbProductChina".contains("Lite")) 4 else SharedHolder.instance.core.maxOtherUseYourCount//最多接受A个
        // Keyed on Unit, so it runs once per entry into composition and never on ordinary
        // recompositions.
        LaunchedEffect(Unit) {
            // Short pause before the request. If the dialog closes during it, the effect is
            // cancelled and no request is sent.
            delay(200)
            val user = GameApp.instance.loadLaunchConfig()
            var data: LoginData? = null
            try {
                val sendData = Json.encodeToString(user)
                val encoded = CryptoHelper.encryptContent(sendData) ?: ""
                // The reply's messageText is hex ciphertext decrypted with the session key. A null
                // result skips parsing and leaves data null.
                val response = ServerApi.verifyToken(encoded)
                val uncoded = CryptoUtil.decryptHexToString(
                    response.messageText,
                    GameApp.instance.sessionKey ?: ""
                )
                if (uncoded != null) {
                    val result = PrefsStore.json.decodeFromString<LoginData>(uncoded)
                    // The reply is accepted only when its value2 equals the sent value2 plus 105.
                    // For example, if 10 was sent, only 115 passes. Any other value leaves
                    // pendingStore unchanged.
                    if (result.value2 == user.value2 + 105) {
                        data = result
                    }
                }
            } catch (e: Exception) {
                reportNetworkError("doEncodedApi")
                Timber.e(e)
            }
            // Only a verified reply updates pendingStore, which then recomposes the claim button
            // and the accepted-count text.
            data?.run {
                CouponDrawController.pendingStore.value = otherUseMyShareCount
            }

        }
        // A single award object built from the share-code key; the list below displays the same
        // instance that a claim grants.
        val award = Award(key = SharedHolder.instance.core.shareCodeAwardKeyNum)
        PanelDialog(
            { dismiss(show) },
            buttons = {
                GameButton(text = stringResource(R.string.go_share)) {
                    // Copies encodedToken to the clipboard as plain text and posts a status
                    // message.
                    val targetContext = GameApp.instance
                    val clipboard =
                        targetContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("text", targetContext.encodedToken)
                    clipboard.setPrimaryClip(clip)
                    publishStatus(targetContext.getWrapString(R.string.code_copy_tips))
                    // Only when the has_billing resource is false does it also open an external
                    // page after copying.
                    if (!(targetContext).resources.getBoolean(R.bool.has_billing)) {
                        LinkOpener.openUrl("https://www.taptap.cn/app/YOUR_APP_ID")
                    }
                }
                val canDraw =
                    CouponDrawController.pendingStore.value - min(
                        max,
                        CouponDrawController.shopStore.value
                    )
                if (canDraw > 0 && CouponDrawController.shopStore.value < max) {
                    // share_tips is formatted with the remaining claim count.
                    val content =
                        stringResource(id = R.string.share_tips, canDraw)
                    GameButton(text = content) {
                        // The claim is counted synchronously, so the button recomposes with one
                        // fewer claim at once. The grant is launched on the global scope on the
                        // main dispatcher, so it is not cancelled when the dialog closes.
                        CouponDrawController.shopStore.value++
                        UiStateHolder.bonusAward.value =
                            award
                        GameApp.globalScope.launch(Dispatchers.Main) {
                            RewardManager.grantAward(award)
                        }

                    }
                }
            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AppDimens.dimen10),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.share_code),
                        color = Color.Black,
                        style = MaterialTheme.typography.h1
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen10))
                    Text(
                        text = stringResource(R.string.share_award_tips),
                        color = Color.Black,
                        style = MaterialTheme.typography.h3
                    )
                    // Shows the award a claim would grant, drawn large with black text.
                    showAwardList(
                        award = award,
                        horizontalArr = Arrangement.spacedBy(AppDimens.dimen16Alt2),
                        clickables = defaultStyle.copy(
                            itemSize = ButtonSize.Large,
                            textColor = Color.Black
                        )
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The code is appended directly after the share_code label, with no
                        // separator added here.
                        Text(
                            text = stringResource(id = R.string.share_code) + GameApp.instance.encodedToken,
                            color = Color.Black,
                            style = MaterialTheme.typography.h4
                        )
                        // A second copy path that writes the same clipboard text, but its status
                        // message starts with the token itself.
                        Text(
                            text = stringResource(id = R.string.click_to_copy),
                            modifier = Modifier.clickable {
                                val targetContext = GameApp.instance
                                val clipboard =
                                    targetContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText(
                                    "text",
                                    targetContext.encodedToken
                                )
                                clipboard.setPrimaryClip(clip)
                                // Unlike the share button, this path never opens an external page.
                                publishStatus(targetContext.encodedToken + targetContext.getWrapString(R.string.copied))
                            },
                            color = Color.Blue,
                            style = MaterialTheme.typography.h4.copy(textDecoration = TextDecoration.Underline)
                        )
                    }
                    Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
                    // Shows heroStore over the core maxUseOtherCount; this dialog's buttons never
                    // change either value.
                    Text(
                        text = stringResource(
                            id = R.string.shared_count,
                            CouponDrawController.heroStore.value,
                            SharedHolder.instance.core.maxUseOtherCount
                        ),
                        color = Color.Black,
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
                    // Shows pendingStore over the same cap used by the claim button, so it updates
                    // once the server reply is verified.
                    Text(
                        text = stringResource(
                            id = R.string.accepted_count,
                            CouponDrawController.pendingStore.value,
                            max
                        ),
                        color = Color.Black,
                        style = MaterialTheme.typography.h3
                    )


                }
            }
        )
    }
}

/**
 * Clearing the flag removes the dialog on the next recomposition and cancels any effect still
 * running.
 */
private fun dismiss(show: MutableState<Boolean>) {
    show.value = false
}
