/*
 * Shows a dialog that offers the pass unlock returned by LorviDorManager.getFirstUnlockId, priced
 * by the matching entry in the core sell pool, together with the combined rewards of every season
 * pass whose unlock type is 2. The purchase button leads to onPurchaseClick, which checks draw
 * availability and billing before handing off to PayManager.confirmSell. Its callback,
 * launchPurchase, grants the award and hides the dialog. The caller's show flag is the only state
 * shared by all three functions, and clearing it is how each path closes the dialog.
 */
package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward

import activity.PayManager
import app.battle.SharedHolder
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.pool.RewardManager
import app.quality.GameUiHelper
import app.state2.UiStateHolder
import app.theme.DesignTokens
import app.codec.LinkOpener
import award.LorviDorManager
import award.MelmeZoManager
import screen.common.ButtonSize as MonthlyButtonSize
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MonthlyMiniLorviDorUnlockDialog(show: MutableState<Boolean>) {
    // Returning while the flag is false means no lookup or composition happens for a hidden
    // dialog.
    if (!show.value) return
    val unlockId = LorviDorManager.getFirstUnlockId()
    val sell = SharedHolder.instance.core.sellPool.find { it.id == unlockId }
    // When the unlock id matches no sell in the pool, the flag is cleared during composition, so
    // the next recomposition stops at the check above.
    if (sell == null) {
        dismissDialog(show)
        return
    }

    // Combined rewards of all passes with unlock type 2
    val awards = LorviDorManager.getSeasonPasses().filter { it.unlockType == 2 }.map { it.toAward() }
    // reduceOrNull gives null for an empty list, so with no type-2 passes an empty Award() is
    // listed; passes a, b and c combine as (a + b) + c.
    val allAward = awards.reduceOrNull { acc, award -> acc + award } ?: Award()

    PanelDialog(
        onDismiss = { dismissDialog(show) },
        buttons = {
            GameButton(
                size = ButtonSize.Medium,
                enabled = sell.price == 0 || sell.storage > 0,
                buttonColor = ButtonColor.Orange,
                text = GameUiHelper.getPriceText(sell),
                onClick = { onPurchaseClick(sell, show) },
            )
        },
        content = {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Text(stringResource(R.string.unlock_mini_battle_pass), Modifier.align(Alignment.Center), color = Color.Black, style = MaterialTheme.typography.h1)
                    // A desc2 of "0" hides the discount badge; any other value is drawn as text
                    // over the discount image.
                    if (sell.desc2 != "0") {
                        Box(
                            Modifier.align(Alignment.CenterStart).padding(start = DesignTokens.AppDimens.dimen280),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(painter = painterResource(R.drawable.shop_discount), contentDescription = null, modifier = Modifier.size(DesignTokens.AppDimens.dimen400Alt2))
                            Text(
                                sell.desc2,
                                Modifier.offset(y = -DesignTokens.AppDimens.dimen68Alt),
                                style = MaterialTheme.typography.h6,
                            )
                        }
                    }
                }
                Spacer(Modifier.size(DesignTokens.AppDimens.dimen220))
                Text(stringResource(R.string.unlock_all_gain), color = Color.Black, style = MaterialTheme.typography.h3)
                showAwardList(
                    Modifier,
                    allAward,
                    Arrangement.Absolute.spacedBy(DesignTokens.AppDimens.dimen220),
                    defaultStyle.copy(
                        itemSize = MonthlyButtonSize.LargePlus,
                        textColor = Color.Black,
                    ),
                )
            }
        },
    )
}

private fun dismissDialog(show: MutableState<Boolean>) {
    show.value = false
}

private fun onPurchaseClick(sell: Sell, show: MutableState<Boolean>) {
    // The work runs in the app-wide scope on the main dispatcher rather than a composition scope,
    // so it is not cancelled when the dialog closes.
    GameApp.globalScope.launch(Dispatchers.Main) {
        // After draw settlement no purchase is possible; only a status message is published and
        // the dialog stays open.
        if (!MelmeZoManager.isDrawAvailable()) {
            publishStatus(GameApp.instance.getWrapString(R.string.monthly_draw_cannot_buy_pass_after_settlement))
            return@launch
        }

        if (!GameApp.instance.resources.getBoolean(R.bool.has_billing)) {
            // Without billing, desc is opened as a link when links can be opened and desc is not
            // "0"; neither branch grants anything.
            if (GameApp.instance.canOpenLinks() && sell.desc != "0") {
                LinkOpener.openUrl(sell.desc)
            } else {
                publishStatus(GameApp.instance.getWrapString(R.string.cant_get_yet))
            }
            return@launch
        }

        // The award is granted only from this confirmation callback.
        PayManager.confirmSell(sell) { launchPurchase(sell, show) }
    }
}

private fun launchPurchase(sell: Sell, show: MutableState<Boolean>) {
    GameApp.globalScope.launch(Dispatchers.Main) {
        // The sell's own award is granted and published to bonusAward, not the combined list shown
        // in the dialog, before the dialog is hidden.
        val award = sell.toAward()
        RewardManager.grantAward(award)
        UiStateHolder.bonusAward.value = award
        show.value = false
    }
}
