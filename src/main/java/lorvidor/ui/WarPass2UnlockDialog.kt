/*
 * Shows the unlock dialog for the second war pass, built around one shop entry taken from the
 * shared repository. The buy button does one of three things: opens an external unlock link,
 * reports that the unlock can't be had yet, or asks PayManager to confirm the sale and then grants
 * the entry's award through launchPurchase. The body lists all rewards of the pass entries with
 * unlock type 2. A second list holds the entries already within reach of the current pass level.
 * The caller owns the show flag: dismissing the dialog or finishing a purchase sets it to false,
 * and the composable then returns early on the next recomposition.
 */
package lorvidor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.battle.SharedHolder
import app.codec.LinkOpener
import app.pool.RewardManager
import app.quality.GameUiHelper
import app.state2.UiStateHolder
import app.theme.AppDimens
import activity.PayManager
import lorvidor.LorviDorManager
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import screen.common.ItemSize
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun WarPass2UnlockDialog(show: MutableState<Boolean>) {
    // Returning here keeps the repository lookup below from running while the dialog is hidden.
    if (!show.value) return
    // The sell pool must hold the entry looked up below, since first throws when no element
    // matches.
    val repository = SharedHolder.instance.core
    // Shop entry that unlocks the second war pass
    val sell = repository.sellPool.first { it.id == 10011 }
    // The buy button is enabled for a free entry or while storage remains. For example, price 0
    // with storage 0 stays enabled, while price 5 with storage 0 is disabled.
    PanelDialog(onDismiss = {
        show.value = false
    }, buttons = {
        GameButton(
            text = GameUiHelper.getPriceText(sell),
            size = ButtonSize.Medium,
            enabled = sell.price == 0 || sell.storage > 0,
            buttonColor = ButtonColor.Orange,
            onClick = {
                GameApp.globalScope.launch(Dispatchers.Main) {
                    // This runs on the Main dispatcher in the app-wide scope, so it is not tied to
                    // the dialog's composition.
                    val app = GameApp.instance
                    // Without billing the unlock goes through an external link, if one is available
                    if (!app.resources.getBoolean(AppResources.bool.has_billing)) {
                        if (app.canOpenLinks()) {
                            // The link comes from the unlock record fetched by the sell's id, not
                            // from the sell itself.
                            LinkOpener.openUrl(SharedHolder.instance.core.getUnlockById(sell.id).url)
                        } else {
                            publishStatus(app.getWrapString(AppResources.string.cant_get_yet))
                        }
                    } else {
                        // The purchase is granted only from the callback handed to confirmSell,
                        // never directly from the click.
                        PayManager.confirmSell(sell) {
                            launchPurchase(sell, show)
                        }
                    }
                }
            }
        )
    }) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Text(
                    stringResource(AppResources.string.unlock_warpass2),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    style = MaterialTheme.typography.h1,
                )
                // The discount badge is drawn unless desc2 is the string "0". Its text sits on the
                // badge image, raised by dimen7.
                if (sell.desc2 != "0") Box(
                    Modifier.align(Alignment.CenterStart).padding(start = AppDimens.discountPadding),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(AppResources.drawable.shop_discount),
                        null,
                        Modifier.size(AppDimens.dimen54)
                    )
                    Text(sell.desc2, Modifier.offset(y = (-AppDimens.dimen7)), style = MaterialTheme.typography.h6)
                }
            }
            Spacer(modifier = Modifier.size(AppDimens.dimen10))
            Text(
                stringResource(AppResources.string.unlock_all_gain),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )
            // Entries with unlockType 2 make up the second pass. Each is turned into an Award, and
            // the list of awards is merged into one Award for display.
            val allLorviDor2 = repository.lorviDor2Pool.filter { lorviDor -> lorviDor.unlockType == 2 }
            val allAward: Award = allLorviDor2.map { pass -> pass.toAward() }.toAward()
            showAwardList(
                modifier = Modifier,
                award = allAward,
                horizontalArr = Arrangement.Absolute.spacedBy(AppDimens.dimen10),
                clickables = defaultStyle.copy(
                    itemSize = ItemSize.LargePlus,
                    showName = true,
                    textColor = Color.Black
                )
            )
            // The current pass level falls back to 0 when no pass is found. At level 3, entries of
            // levels 1 to 3 qualify. With no qualifying entries, the whole section is skipped.
            val claimLorviDor = allLorviDor2.filter { lorviDor -> lorviDor.level <= (LorviDorManager.findCurrentPass()?.level?: 0) }
            if (claimLorviDor.isNotEmpty()) {
                Text(
                    stringResource(AppResources.string.unlock_gain_now),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
                val availableLorviDor2 =
                    allLorviDor2.filter { lorviDor -> lorviDor.level <= (LorviDorManager.findCurrentPass()?.level?: 0) }
                // The awards of the entries that already qualify are merged the same way as the
                // full list above.
                val availableAward: Award = availableLorviDor2.map { pass -> pass.toAward() }.toAward()
                showAwardList(
                    modifier = Modifier,
                    award = availableAward,
                    horizontalArr = Arrangement.Absolute.spacedBy(AppDimens.dimen10),
                    clickables = defaultStyle.copy(
                        itemSize = ItemSize.LargePlus,
                        showName = true,
                        textColor = Color.Black
                    )
                )
            }
        }
    }
}

/**
 * Grants the sell's award, publishes it, then closes the dialog, all on the Main dispatcher.
 */
private fun launchPurchase(
    sell: Sell,
    show: MutableState<Boolean>,
) {
    GameApp.globalScope.launch(Dispatchers.Main) {
        val award = sell.toAward()
        RewardManager.grantAward(
            award
        )
        // Storing the award in bonusAward lets UI observing that state show what was just granted.
        // The dialog closes only after the award is granted and stored.
        UiStateHolder.bonusAward.value = award
        show.value = false
    }
}
