/*
 * Shows a modal panel selling the war pass unlock, built from the sell pool entry with id 10001,
 * while the caller's boolean state is true. The button's handler takes one of two routes: without
 * billing it opens the unlock entry's link or posts a status message; with billing it calls
 * PayManager.confirmSell, whose callback grants the sell's award, stores it in
 * UiStateHolder.bonusAward and clears the flag. The body lists the combined awards of lorviDorPool
 * entries with unlockType 2, then those whose level the current pass has reached. Dismissing or a
 * confirmed purchase writes false to the shared state, which makes the next composition return
 * early.
 */
package lorvidor.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.toAward

import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.battle.SharedHolder
import app.codec.LinkOpener
import app.pool.RewardManager
import app.quality.GameUiHelper
import app.state2.UiStateHolder
import app.theme.DesignTokens.AppDimens
import activity.PayManager
import lorvidor.LorviDorManager2
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; whether the dialog shows lives only in the MutableState the caller
 * passes in.
 */
object WarPassUnlockDialog {
    @Composable
    fun showUnlockDialog(
        show: MutableState<Boolean>
    ) {
        // Returning before any remember call drops the remembered lambdas while hidden, so they
        // are rebuilt on the next show.
        if (!show.value) return
        // first throws NoSuchElementException if no entry has id 10001, so that entry must be in
        // the pool before show is set true.
        val sell = SharedHolder.instance.core.sellPool.first { it.id == 10001 }
        // Keyed on show so the same dismiss lambda is reused across recompositions.
        val hide =
            remember(show) {
                { hideDialog(show) }
            }
        // The button is enabled when the item is free or in stock: price 0 with storage 0 stays
        // enabled, while price 600 with storage 0 is disabled.
        PanelDialog(onDismiss = hide,
            buttons = {
                val unlock =
                    remember(sell, show) {
                        {
                            GameApp.globalScope.launch(Dispatchers.Main) {
                                // The has_billing resource flag picks the route, and without it no
                                // purchase is attempted.
                                if (!GameApp.instance.resources
                                        .getBoolean(R.bool.has_billing)
                                ) {
                                    // Without billing: open the unlock page, or tell the player it is not available
                                    if (GameApp.instance.canOpenLinks()) {
                                        LinkOpener.openUrl(
                                            SharedHolder.instance.core.getUnlockById(10001).url
                                        )
                                    } else {
                                        publishStatus(
                                            GameApp.instance.getWrapString(R.string.cant_get_yet)
                                        )
                                    }
                                    // Both non-billing branches leave the dialog open.
                                    return@launch
                                }
                                // Only a success callback is passed here, so the dialog stays open
                                // unless PayManager runs it.
                                PayManager.confirmSell(sell) {
                                    // Dispatches back to Main so the grant and the Compose state
                                    // writes run there, whatever thread the callback arrives on.
                                    GameApp.globalScope.launch(Dispatchers.Main) {
                                        val award = sell.toAward()
                                        // The grant comes first, so bonusAward is set and the
                                        // dialog hidden only after grantAward returns.
                                        RewardManager.grantAward(award)
                                        UiStateHolder.bonusAward.value = award
                                        show.value = false
                                    }
                                }
                            }
                        }
                    }
                GameButton(
                    enabled = sell.price == 0 || sell.storage > 0,
                    buttonColor = ButtonColor.Orange,
                    size = ButtonSize.Medium,
                    text = GameUiHelper.getPriceText(sell),
                    onClick = { unlock() }
                )
            }) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is centred across the full width and the badge is pinned to the start
                // edge of the same Box, so the two overlap instead of stacking.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center).width(AppDimens.dimen200),
                        text = stringResource(R.string.unlock_warpass),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1
                    )
                    // A desc2 of exactly "0" hides the badge; any other value is drawn as text
                    // over the discount image.
                    if (sell.desc2 != "0") {
                        Box(
                            modifier = Modifier.align(Alignment.CenterStart).padding(start = AppDimens.dimen12),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                modifier = Modifier.size(AppDimens.dimen54),
                                painter = painterResource(R.drawable.shop_discount),
                                contentDescription = null
                            )
                            // The label matches the badge's width and is lifted by dimen7 so it
                            // sits above the image's centre.
                            Text(
                                modifier =
                                    Modifier.width(
                                        AppDimens.dimen54
                                    ).offset(y = -AppDimens.dimen7),
                                text = sell.desc2,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.h6
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
                Text(
                    text = stringResource(R.string.unlock_all_gain),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
                // Both award rows below use this list; each entry becomes an award, and toAward on
                // the list merges them into one.
                val tiers = SharedHolder.instance.core.lorviDorPool.filter { it.unlockType == 2 }
                showAwardList(
                    modifier = Modifier,
                    award = tiers.map { it.toAward() }.toAward(),
                    horizontalArr = Arrangement.Absolute.spacedBy(AppDimens.dimen10),
                    clickables =
                        defaultStyle.copy(
                            itemSize = ButtonSize.Large,
                            textColor =
                                Color.Black
                        )
                )
                val cat =
                    tiers.filter {
                        // A missing current pass counts as level 0, so only tiers at level 0 or
                        // below qualify; with a pass at level 5, tiers of levels 1 to 5 do.
                        it.level <= LorviDorManager2.findCurrentPass()?.level ?: 0
                    }
                // The second heading and row appear only when at least one tier has been reached.
                if (cat.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.unlock_gain_now),
                        color = Color.Black,
                        style = MaterialTheme.typography.h3
                    )
                    showAwardList(
                        modifier = Modifier,
                        award = tiers.filter {
                            // This uses the same condition as cat, so the row shows exactly those
                            // tiers, merged into one award.
                            it.level <= LorviDorManager2.findCurrentPass()?.level ?: 0
                        }.map { it.toAward() }.toAward(),
                        horizontalArr = Arrangement.Absolute.spacedBy(AppDimens.dimen10),
                        clickables =
                            defaultStyle.copy(
                                itemSize = ButtonSize.Large,
                                textColor =
                                    Color.Black
                            )
                    )
                }
            }
        }
    }

    /**
     * Serves as the dismiss handler; writing false makes the next composition of showUnlockDialog
     * return early.
     */
    fun hideDialog(show: MutableState<Boolean>) {
        show.value = false
    }
}
