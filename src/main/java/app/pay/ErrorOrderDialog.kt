/*
 * Shows a dialog listing the orders held by PayManager while the caller's show flag is true. Each
 * order gets a card with its name, its amount in whole units, a composed order id, a
 * customer-service tip, and copy and delete buttons. Copy puts the card's text on the system
 * clipboard and posts a status message. Delete hands the order to validatePayData and clears show
 * once the list is empty. The MutableState show is shared with the caller, so setting it to false
 * from the dismiss callback or the delete button removes the dialog on the next recomposition.
 */
package app.pay

import activity.PayClientData
import activity.PayManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog

/**
 * The caller owns show and opens the dialog by setting it to true; this composable only ever sets
 * it back to false.
 */
@Composable
fun ErrorOrderDialog(
    show: MutableState<Boolean>
) {
    // Reading show.value here makes the composable recompose when the flag flips, so nothing at
    // all is composed while it is false.
    if (show.value)
        PanelDialog(
            onDismiss = remember(show) { { show.value = false } }
        ) {
            // The list can be longer than the panel, so the column scrolls vertically instead of
            // clipping cards.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.dimen8)
                    .verticalScroll(rememberScrollState())
            ) {
                val payManager = PayManager
                // The list is read during composition, so each recomposition rebuilds the cards
                // from whatever the manager holds then. An empty list leaves only the bottom
                // spacer.
                val payData = payManager.getPayDataList()
                payData.forEach{ order: PayClientData ->
                    Column(
                        Modifier
                            .padding(
                                horizontal = AppDimens.dimen10,
                                vertical = AppDimens.dimen6
                            )
                            .clip(RoundedCornerShape(AppDimens.dimen4))
                            .background(ColorPalette.colorSlot04)
                            .padding(
                                vertical = AppDimens.dimen6,
                                horizontal = AppDimens.dimen10
                            ),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The amount is kept in cents and divided by 100 before formatting, so
                        // 2500 cents is shown as 25.
                        val money =
                            stringResource(
                                id = R.string.order_money,
                                order.readTotalMoneyInCent()/100
                            )
                        Row(Modifier){
                            Text(
                                text = order.readOrderName(),
                                style = MaterialTheme.typography.h5
                            )
                            Spacer(Modifier.size(AppDimens.dimen4))
                            Text(
                                text = money,
                                style = MaterialTheme.typography.h5
                            )
                        }
                        // Displayed order id: trade number followed by the reversed user id
                        val orderId = stringResource(
                            id = R.string.order_id,
                            order.readTradeNo() + order.readUserId().reversed()
                        )
                        Text(
                            text = orderId,
                            style = MaterialTheme.typography.h5
                        )
                        // The tip text is filled from customServiceTips in the current user state,
                        // read when the card is composed.
                        Text(
                            text = stringResource(
                                id = R.string.error_order_tips,
                                GameApp.instance.userState.value.customServiceTips
                            ),
                            style = MaterialTheme.typography.h5
                        )
                        Spacer(Modifier.size(AppDimens.dimen4))
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            GameButton(
                                text = stringResource(id = R.string.copy),
                                size = ButtonSize.MediumMinus,
                                onClick = remember(order, money, orderId) { {
                                    val clipboard =
                                        GameApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    // The copied text joins the same formatted name, amount and id
                                    // strings shown on the card with commas, e.g. name,amount
                                    // text,id text.
                                    val clip = ClipData.newPlainText("text", order.readOrderName() + "," + money + "," + orderId)
                                    clipboard.setPrimaryClip(clip)
                                    // Confirms the copy through the app's status channel using the
                                    // localized copied string.
                                    publishStatus(GameApp.instance.getWrapString(R.string.copied))
                                } }
                            )
                            // After validatePayData the list is read again, and the dialog is
                            // closed only when no orders remain; otherwise it stays open for the
                            // rest.
                            GameButton(
                                text = stringResource(id = R.string.delete),
                                size = ButtonSize.MediumMinus,
                                onClick = remember(order, show) { { payManager.validatePayData(order); if (payManager.getPayDataList().isEmpty()) show.value = false } }
                            )
                        }
                    }
                    // Puts vertical space after each order card.
                    Spacer(Modifier.size(AppDimens.dimen16Alt2))
                }
                // Adds bottom padding below the last card.
                Spacer(Modifier.size(AppDimens.dimen16Alt2))
            }
        }
}
