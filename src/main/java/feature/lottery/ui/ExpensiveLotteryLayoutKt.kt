/*
 * Draws the expensive lottery screen: a reset control with a counter, a prize wheel with a
 * rotating top image, the current cost and a draw button. A draw checks the dialog flag, the money
 * and the remaining slots, then charges the cost and rolls an award. It then sets an absolute
 * target angle, which the animation turns the top image toward over 2000 ms. A global-scope
 * coroutine waits 2100 ms, then records the pick, grants the award, publishes it and clears
 * dialogVisible. Spin state lives only in two remembered values inside this composable.
 */
package feature.lottery.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.pool.RewardManager
import app.ads.SoundManager
import app.state2.UiStateHolder
import app.save.PrefsStore
import app.ui.resource.lotteryPoint
import ui.button.GameButton
import ui.button.RefreshButton
import lottery.LotteryManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ExpensiveLotteryLayout(
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.End)
                .padding(AppDimens.dimen4)
        ) {
            val resetText = stringResource(R.string.reset_lottery)
            RefreshButton(text = resetText) {
                // A reset happens only when LotteryManager allows it; otherwise a status message
                // is formatted with 50, the same limit shown by the counter below.
                if (LotteryManager.isExpensiveResetAvailable()) {
                    LotteryManager.resetExpensiveLottery()
                } else {
                    publishStatus(GameApp.instance.getWrapString(R.string.reset_lottery_tips, 50))
                }
            }
            // Shows a stored integer against the fixed limit of 50.
            Text(
                "${PrefsStore.getInt("w90lmnx")}/50",
                style = MaterialTheme.typography.h4
            )
            Text(
                stringResource(R.string.reset_lottery),
                style = MaterialTheme.typography.h4
            )
        }
        val spinning = remember {
            mutableStateOf(false)
        }
        val spinAngle = remember {
            mutableFloatStateOf(0f)
        }
        // While spinning, the target is the full angle, for example 3600 + 45 * 3 = 3735. When the
        // animation ends, the target becomes 3735 % 360 = 135 with a zero duration. The image then
        // snaps to the same visual position instead of keeping a huge angle.
        val target = if (spinning.value) {
            spinAngle.floatValue
        } else {
            spinAngle.floatValue % 360
        }
        // The finish callback clears spinning, which switches the target to the reduced angle and
        // the duration to 0.
        val angle by animateFloatAsState(
            targetValue = target,
            animationSpec = tween(
                durationMillis = if (spinning.value) 2000 else 0,
                easing = FastOutSlowInEasing
            ),
            label = ""
        ) {
            spinning.value = false
        }
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            LotteryView(
                modifier = Modifier
                    .size(AppDimens.dimen380)
                    .graphicsLayer {
                        // The wheel is turned 45 degrees, and the top image adds the same 45. At
                        // angle 0 both layers line up, and each 45-degree step moves one sector.
                        rotationZ = 45f
                    },
                awards = LotteryManager.expensiveAwards,
                turnTables = LotteryManager.expensiveTurnTables,
                gainedIndex = LotteryManager.expensivePicked
            )
            // The image is drawn after LotteryView in the Box, so it sits on top of the wheel and
            // is scaled slightly larger than it.
            Image(
                painterResource(R.drawable.lottery_top),
                null,
                modifier = Modifier
                    .size(AppDimens.dimen380)
                    .graphicsLayer {
                        rotationZ = angle + 45
                        scaleY = 1.09f
                        scaleX = 1.09f
                    })
        }
        // The cost shows as 0 while the expensive lottery is not opened, which matches the free
        // draw in the click handler.
        var cost = 0
        if (!LotteryManager.isExpensiveNotOpened()) {
            cost = LotteryManager.expensiveLotteryCost
        }
        lotteryPoint(cost)
        Spacer(Modifier.size(AppDimens.dimen6))
        GameButton(
            onClick = {
                if (!LotteryManager.dialogVisible.value) {
                    // The first draw is free while the lottery is not opened; after that,
                    // lotteryMoney must be at least the cost.
                    if (LotteryManager.isExpensiveNotOpened() || RewardManager.lotteryMoney.value >= LotteryManager.expensiveLotteryCost) {
                        if (LotteryManager.hasExpensiveSlots()) {
                            // Setting this flag first makes later clicks do nothing until the
                            // coroutine clears it, 2100 ms later.
                            LotteryManager.dialogVisible.value = true
                            SoundManager.playSoundEffect(SoundEffect.LotteryRing)
                            if (!LotteryManager.isExpensiveNotOpened()) {
                                // Money is taken at once, but the award is only granted after the
                                // delay.
                                RewardManager.lotteryMoney.value -= LotteryManager.expensiveLotteryCost
                            }
                            // The first element of the pair is the award that is granted; the
                            // second is the sector index, used both for the angle and for
                            // addExpensivePick.
                            val choose = LotteryManager.rollExpensiveAward()
                            // ten full turns, then stop on the chosen 45-degree sector
                            spinAngle.floatValue = 360f * 10f + 45 * choose.second
                            spinning.value = true
                            GameApp.globalScope.launch(Dispatchers.Main) {
                                // 2100 ms is slightly longer than the 2000 ms tween, so the reward
                                // appears after the wheel has stopped.
                                delay(2100)
                                LotteryManager.addExpensivePick(choose.second)
                                RewardManager.grantAward(choose.first)
                                UiStateHolder.bonusAward.value = choose.first
                                LotteryManager.dialogVisible.value = false
                            }
                        } else { // run out
                            publishStatus(GameApp.instance.getWrapString(R.string.lottery_run_out))
                        }
                    } else { // no money
                        publishStatus(GameApp.instance.getWrapString(R.string.lottery_money_not_enough))
                    }
                }
            },
            enabled = (LotteryManager.isExpensiveNotOpened() || RewardManager.lotteryMoney.value >= LotteryManager.expensiveLotteryCost) && LotteryManager.hasExpensiveSlots(),
            maxIntervalMs = 200,
            text = stringResource(R.string.do_lottery),
        )
    }
}
