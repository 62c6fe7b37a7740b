/*
 * Shows the result of a hero or ally draw as a dialog and lets the player draw again from it. The
 * dialog is visible while `show` holds an `Award`; each entry of `outAllies` appears in a
 * three-column grid as a flippable card. Two remembered states link the grid, the buttons and the
 * click handlers: `showResult` controls the action row and whether the dialog may close, and
 * `count` holds the number of cards the current draw is expected to return. A click handler sets
 * `count`, hides the row and starts a new draw. The row comes back once an award whose size
 * matches `count` has been shown for one second.
 */
package feature.draw.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import com.pelsalio.core.model.Award
import app.ally.BattleAwardRunner
import app.battle.SharedHolder
import app.effect.FlippableBox
import app.effect.GifView
import app.effect.PrefixKeys
import app.pool.RewardManager
import app.theme.AppDimens
import app.ui.resource.AllyCouponPoint
import app.ui.resource.HeroCouponPoint
import screen.ally.SingleAllyView
import screen.common.ButtonSize
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.EmptyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DrawResultDialog(show: MutableState<Award?>) {
    // Setting `show.value` to null removes the dialog. The states below are not keyed on the
    // award, so they survive when a new `Award` replaces the old one while the dialog stays open.
    val drawResult = show.value
    if (drawResult != null) {
        // Starts false, so the dialog cannot be closed and no button works until the first result
        // delay has passed.
        val showResult = remember { mutableStateOf(false) }
        // Expected card count of the current draw: 10 for a normal draw, 100 after the 100-card
        // button. Both the flip argument and the show-result check read it.
        val count = remember { mutableStateOf(10) }
        EmptyDialog(
            onClose = { dismissIfSaved(showResult, show) }
        ) {
            val listState = rememberLazyGridState()
            // Keyed on the card count, so it runs again when a draw of a different size arrives.
            // It then scrolls to the last card. Any exception is printed and ignored, so a failed
            // scroll never breaks the dialog.
            LaunchedEffect(drawResult.outAllies.size) {
                try {
                    if (listState.layoutInfo.totalItemsCount > 0) {
                        listState.animateScrollToItem(listState.layoutInfo.totalItemsCount - 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Column(Modifier.fillMaxSize()) {
                Column(Modifier.fillMaxWidth().weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.size(AppDimens.dimen6))
                    Text(
                        text = stringResource(R.string.saving_tips),
                        color = Color.Red,
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(AppDimens.dimen10))
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = AppDimens.dimen36Alt2,
                                vertical = AppDimens.dimen28Alt
                            )
                            .weight(1f),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(AppDimens.dimen28Alt),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // One cell per drawn entry, in list order, so the last index is the one
                        // the scroll effect above targets.
                        items(drawResult.outAllies.size) { index ->
                            Box(Modifier.size(ButtonSize.LargePlus.size), contentAlignment = Alignment.Center) {
                                // The first argument is 600 for draws of up to 10 cards and 0 for
                                // a 100-card draw. The second lambda draws the coupon face, chosen
                                // per card by `isHero`.
                                FlippableBox(
                                    if (count.value <= 10) 600 else 0,
                                    {
                                        Image(
                                            painter = painterResource(
                                                if (drawResult.outAllies[index].isHero)
                                                    R.drawable.hero_coupon else R.drawable.coupon_ally
                                            ),
                                            contentDescription = null,
                                            modifier = Modifier.size(ButtonSize.LargePlus.size),
                                        )
                                    }
                                ) {
                                    // Copies the entry with `peek = true` for display only. The
                                    // entry in the award itself is not changed.
                                    val ally = drawResult.outAllies[index].copy(peek = true)
                                    // The quantity label is empty for a single unit; otherwise it
                                    // reads, for example, "x3" when `num` is 3.
                                    SingleAllyView(
                                        ally,
                                        true,
                                        false,
                                        false,
                                        if (drawResult.outAllies[index].num != 1) "x" + drawResult.outAllies[index].num else "",
                                        Color.White,
                                        null,
                                        false,
                                        false,
                                        false,
                                        true,
                                        size =
                                        ButtonSize.LargePlus
                                    )
                                }
                                GifView(
                                    Modifier.size(ButtonSize.LargePlus.size / 1.6f),
                                    true,
                                    PrefixKeys.cardEatPrefix.count,
                                    PrefixKeys.cardEatPrefix.gif,
                                    3
                                )
                            }
                        }
                    }
                }
                //控制显示结果
                LaunchedEffect(drawResult.outAllies.size) {
                    // The one-second delay lets the flips and the gif play first. The row is shown
                    // only when the size equals `count`; for example, 10 cards received after a
                    // 100-card request keep it hidden.
                    delay(1000)
                    showResult.value = drawResult.outAllies.size == count.value
                }
                AnimatedVisibility(
                    visible = showResult.value
                ) {
                    // Price of the left-hand draw. It is also passed to `onDrawClick`, where it
                    // picks the value of `t`.
                    val cost = 100
                    Row(
                        Modifier.fillMaxWidth().padding(bottom = AppDimens.dimen100Alt2),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // The first entry decides whether this is a hero or an ally draw. An
                            // empty list counts as an ally draw.
                            if (drawResult.outAllies.firstOrNull()?.isHero == true) {
                                HeroCouponPoint(cost)
                            } else {
                                AllyCouponPoint(cost)
                            }
                            Spacer(Modifier.height(AppDimens.dimen4))
                            val str = stringResource(R.string.draw_100)
                            GameButton(
                                text = str,
                                enabled = if (drawResult.outAllies.firstOrNull()?.isHero == true) {
                                    // Spendable amount is the coupons plus the keys divided by the
                                    // coupon rate. For example, 40 coupons plus 300 keys at a rate
                                    // of 5 gives 100, which enables the button.
                                    RewardManager.couponHero.value + RewardManager.keys.value / SharedHolder.instance.core.heroCouponRate >= cost
                                } else {
                                    RewardManager.couponAlly.value + RewardManager.keys.value / SharedHolder.instance.core.allyCouponRate >= cost
                                },
                                buttonColor = ButtonColor.Orange,
                                onClick = {
                                    onDrawClick(drawResult, cost, showResult, count)
                                }
                            )
                            // The remaining-cap hint appears only when more ally draws are
                            // available and at least one drawn entry is not a hero.
                            if (BattleAwardRunner.hasAllyDrawAvailable() && drawResult.outAllies
                                    .any { !it.isHero }
                            ) {
                                Text(
                                    stringResource(
                                        R.string.left_draw_orange,
                                        BattleAwardRunner.remainingXpCap()
                                    ), style = MaterialTheme.typography.h5,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            if (drawResult.outAllies.firstOrNull()?.isHero == true) {
                                HeroCouponPoint()
                            } else {
                                AllyCouponPoint()
                            }
                            Spacer(Modifier.height(AppDimens.dimen4))
                            val str = stringResource(R.string.continue_draw)
                            // The same affordability sum as the left button, but against the fixed
                            // price of 10 used by `onContinueClick`.
                            val can = if (drawResult.outAllies.firstOrNull()?.isHero == true) {
                                RewardManager.couponHero.value + RewardManager.keys.value / SharedHolder.instance.core.heroCouponRate >= 10
                            } else {
                                RewardManager.couponAlly.value + RewardManager.keys.value / SharedHolder.instance.core.allyCouponRate >= 10
                            }
                            GameButton(
                                text = str,
                                enabled = can,
                                buttonColor = ButtonColor.Orange,
                                onClick = {
                                    onContinueClick(drawResult, showResult, count)
                                }
                            )
                            // The same condition and hint as under the left button, repeated so
                            // that it appears under both columns.
                            if (BattleAwardRunner.hasAllyDrawAvailable() && drawResult.outAllies
                                    .any { !it.isHero }
                            ) {
                                Text(
                                    stringResource(
                                        R.string.left_draw_orange,
                                        BattleAwardRunner.remainingXpCap()
                                    ), style = MaterialTheme.typography.h5,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs the 100-card draw: checks again that the player can afford it, then starts `drawHeroes` or
 * `drawAllies`. The check is repeated here because the button's `enabled` value may be stale by
 * the time of the click.
 */
private fun onDrawClick(
    drawResult: Award,
    cost: Int,
    showResult: MutableState<Boolean>,
    count: MutableState<Int>
) {
    // Ignores clicks while a draw is in progress or its results are still being revealed.
    if (!showResult.value) return
    if (drawResult.outAllies.firstOrNull()?.isHero == true) {
        // A shortfall only posts a status message. `showResult` stays true, so the player can
        // still close the dialog.
        if (RewardManager.couponHero.value + RewardManager.keys.value / SharedHolder.instance.core.heroCouponRate < cost) {
            publishStatus(GameApp.instance.getWrapString(R.string.hero_coupon_not_enough))
        } else {
            // Cleared synchronously before the coroutine runs, so a second tap in the same frame
            // returns at the guard above.
            showResult.value = false
            GameApp.globalScope.launch(Dispatchers.Main) {
                showResult.value = false
                // Set before the draw so that the show-result check waits for 100 cards and the
                // flip argument becomes 0 for this large batch.
                count.value = 100
                // With `cost` at 100, as passed from the dialog, `t` is 1; any other cost gives
                // 10.
                val t = if (cost == 100) 1 else 10
                BattleAwardRunner.drawHeroes(10, t)
            }
        }
    } else {
        // The ally branch mirrors the hero branch, using the ally coupon count and the ally coupon
        // rate.
        if (RewardManager.couponAlly.value + RewardManager.keys.value / SharedHolder.instance.core.allyCouponRate < cost) {
            publishStatus(GameApp.instance.getWrapString(R.string.ally_coupon_not_enough))
        } else {
            // Cleared before launching for the same reason as in the hero branch.
            showResult.value = false
            GameApp.globalScope.launch(Dispatchers.Main) {
                showResult.value = false
                count.value = 100
                val t = if (cost == 100) 1 else 10
                BattleAwardRunner.drawAllies(10, t)
            }
        }
    }
}

/**
 * Runs a normal draw, priced at 10 and using the runner's default arguments. It follows the same
 * guard, check and launch steps as `onDrawClick`.
 */
private fun onContinueClick(
    drawResult: Award,
    showResult: MutableState<Boolean>,
    count: MutableState<Int>
) {
    // Ignores clicks until the current results have been revealed.
    if (!showResult.value) return
    if (drawResult.outAllies.firstOrNull()?.isHero == true) {
        // Spendable amount is coupons plus keys divided by the hero coupon rate, compared with 10.
        if (RewardManager.couponHero.value + RewardManager.keys.value / SharedHolder.instance.core.heroCouponRate < 10) {
            publishStatus(GameApp.instance.getWrapString(R.string.hero_coupon_not_enough))
        } else {
            // Hidden before the coroutine starts, so repeated taps are ignored at the guard above.
            showResult.value = false
            GameApp.globalScope.launch(Dispatchers.Main) {
                showResult.value = false
                // Resets the expected size to 10, whether or not the previous draw was 100 cards,
                // so the reveal check and the flip argument match a normal batch.
                count.value = 10
                BattleAwardRunner.drawHeroes()
            }
        }
    } else {
        // Compared with 10, the same price the continue button's `enabled` check uses.
        if (RewardManager.couponAlly.value + RewardManager.keys.value / SharedHolder.instance.core.allyCouponRate < 10) {
            publishStatus(GameApp.instance.getWrapString(R.string.ally_coupon_not_enough))
        } else {
            // Hides the action row before launching the ally draw.
            showResult.value = false
            GameApp.globalScope.launch(Dispatchers.Main) {
                showResult.value = false
                count.value = 10
                BattleAwardRunner.drawAllies()
            }
        }
    }
}

/**
 * Used as the dialog's close handler. Closing is ignored while a draw is running or its cards are
 * still being revealed.
 */
private fun dismissIfSaved(showResult: MutableState<Boolean>, show: MutableState<Award?>) {
    if (showResult.value) {
        show.value = null
    }
}
