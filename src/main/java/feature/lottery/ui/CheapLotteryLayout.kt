/*
 * Draws a cheap lottery wheel with a spinning overlay, a reset control with a counter, a cost
 * display and a spin button, and runs the spin and reset flows through LotteryManager and
 * RewardManager. A spin click checks keys and remaining slots, then sets
 * LotteryManager.dialogVisible as a lock, deducts keys, rolls an award and sets a target angle.
 * The composable turns that angle into a two-second tween on the overlay image. A coroutine waits
 * a little longer than the tween before it records the pick, grants the award and clears the lock,
 * so these effects land after the wheel stops. The remembered isAnimating and targetAngle states
 * are shared by the layout, the animation listener and the click handler.
 */
package feature.lottery.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.music.SoundEffect

import app.ui.resource.KeyPoint
import app.gift.GiftManager
import app.ads.SoundManager
import app.pool.RewardManager
import lottery.LotteryManager
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.theme.dimen4
import app.theme.dimen380
import app.theme.dimen6
import ui.button.GameButton
import ui.button.RefreshButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun content() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.End)
                .padding(dimen4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RefreshButton(
                text = stringResource(R.string.reset_lottery),
                callback = { onResetClick() },
            )
            // Shows the stored integer read under that key against a fixed 50; the same 50 is
            // passed into the reset tip text in onResetClick.
            Text(
                text = "${PrefsStore.getInt("w90lmn1")}" + "/" + "50",
                style = MaterialTheme.typography.h4,
            )
            Text(
                text = stringResource(R.string.reset_lottery),
                style = MaterialTheme.typography.h4,
            )
        }

        val isAnimating = remember {
            mutableStateOf(false)
        }
        val targetAngle = remember { mutableFloatStateOf(0f) }

        // While spinning, the raw target is used; afterwards it is reduced modulo 360. For
        // example, index 3 gives 3*45+3600 = 3735 during the spin, then 3735 % 360 = 135 once the
        // spin is over.
        val angle = if (isAnimating.value) {
            targetAngle.floatValue
        } else {
            targetAngle.floatValue % 360f
        }
        // A zero duration makes the jump to the reduced angle instant, and because x and x mod 360
        // give the same rotation, nothing visibly moves. The next spin therefore starts below 360
        // and still turns at least ten full circles.
        val angleState = animateFloatAsState(angle,
            animationSpec = TweenSpec(
                durationMillis = if (isAnimating.value) 2000 else 0,
                easing = FastOutSlowInEasing
            ), finishedListener = {
                isAnimating.value = false
            }, label = ""
        )

        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            // The wheel gets the same 45 degree base tilt as the overlay, so at angle 0 the two
            // line up.
            LotteryView(
                modifier = Modifier
                    .size(dimen380)
                    .graphicsLayer { applyStaticTilt(this) },
                awards = LotteryManager.cheapAwards,
                turnTables = LotteryManager.cheapTurnTables,
                gainedIndex = LotteryManager.cheapPicked
            )
            Image(
                painter = painterResource(
                    R.drawable.lottery_top
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(dimen380)
                    .graphicsLayer { applySpinTransform(this, angleState) }
            )
        }
        // The cost reads 0 before the cheap lottery is opened, which matches onLotteryClick
        // deducting no keys in that case.
        KeyPoint(
            if (LotteryManager.isCheapNotOpened()) {
                0
            } else {
                LotteryManager.cheapLotteryCost
            }
        )
        Spacer(Modifier.size(dimen6))
        // The enabled condition repeats the key and slot checks that onLotteryClick makes again on
        // click.
        GameButton(
            text = "${stringResource(R.string.do_lottery)}",
            enabled = (LotteryManager.isCheapNotOpened() || RewardManager.keys.value >= LotteryManager.cheapLotteryCost) && LotteryManager.hasCheapSlots(),
            maxIntervalMs = 200,
            onClick = { onLotteryClick(targetAngle, 45, isAnimating) }
        )
    }
}

private fun applyStaticTilt(scope: GraphicsLayerScope) {
    scope.rotationZ = 45f
}

/**
 * The overlay adds the animated angle to the shared 45 degree tilt and is drawn 9% larger than the
 * wheel.
 */
private fun applySpinTransform(scope: GraphicsLayerScope, angleState: State<Float>) {
    scope.rotationZ = 45f + angleState.value
    scope.scaleY = 1.09f
    scope.scaleX = 1.09f
}

private fun onLotteryClick(
    targetAngle: MutableFloatState,
    lotteryAngle: Int,
    isAnimating: MutableState<Boolean>,
) {
    // dialogVisible works as a lock: a click made during a running spin returns here before any
    // keys are spent or any award is rolled.
    if (LotteryManager.dialogVisible.value) {
        return
    }
    // This passes when the lottery is unopened or the key count reaches the cost. For example,
    // with cost 5 and 3 keys after opening, it fails and only posts the status message.
    val isNotFirstToSpendKey =
        LotteryManager.isCheapNotOpened() || RewardManager.keys.value >= LotteryManager.cheapLotteryCost
    if (!isNotFirstToSpendKey) {
        GiftManager.markPopupLo88Shown()
        publishStatus(GameApp.instance.getWrapString(R.string.key_not_enough))
        return
    }
    if (!LotteryManager.hasCheapSlots()) {
        publishStatus(GameApp.instance.getWrapString(R.string.lottery_run_out))
        return
    }
    // The lock is set before keys are deducted and the award is rolled, so the steps below run
    // once per spin.
    LotteryManager.dialogVisible.value = true
    SoundManager.playSoundEffect(SoundEffect.LotteryRing)
    // keys are only spent once the cheap lottery has been opened
    if (!LotteryManager.isCheapNotOpened()) RewardManager.addKeys(-LotteryManager.cheapLotteryCost)
    val pair = LotteryManager.rollCheapAward()
    val awardSelected = pair.first
    val index = pair.second
    // ten full turns on top of the picked sector's angle
    targetAngle.floatValue = index.toFloat() * lotteryAngle + 3600f
    isAnimating.value = true
    // The 2100 ms delay is longer than the 2000 ms tween, so the pick and the award are applied
    // only after the wheel has settled; clearing dialogVisible last re-enables spinning.
    GameApp.globalScope.launch(Dispatchers.Main) {
        delay(2100)
        LotteryManager.addCheapPick(index)
        RewardManager.grantAward(awardSelected)
        UiStateHolder.bonusAward.value = awardSelected
        LotteryManager.dialogVisible.value = false
    }
}

/**
 * A reset happens only when LotteryManager reports that it is available; otherwise the tip text is
 * shown, formatted with 50.
 */
private fun onResetClick() {
    if (LotteryManager.isCheapResetAvailable()) {
        LotteryManager.resetCheapLottery()
    } else {
        publishStatus(
            GameApp.instance.getWrapString(
                R.string.reset_lottery_tips,
                50
            )
        )
    }
}
