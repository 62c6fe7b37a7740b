/*
 * Draws the holiday lottery screen and runs one draw. The composable keeps two remembered states,
 * a rotating flag and a total rotation, which drive the animated angle of the top wheel image.
 * onDrawClick checks the draw, takes the cost and picks a weighted award. It then sets those
 * states to start a two-second spin and launches LotteryDrawCoroutine to settle the award after
 * the spin. HolidayLottery.busyState is set here and cleared only by that coroutine, which blocks
 * further draws in between; onResetClick resets the lottery during the event week.
 */
package holiday.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.music.SoundEffect
import app.ads.SoundManager
import app.holiday.HolidayEventManager
import app.holiday.HolidayLottery
import app.pool.RewardManager
import app.theme.getDimen165
import app.theme.getDimen36Alt2
import app.theme.getDimen380
import app.theme.getDimen6
import app.theme.getDimen69
import app.ui.resource.HolidayPoint
import ui.button.GameButton
import ui.button.RefreshButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 节日专属转盘布局：重置按钮 + 旋转盘面 + 抽奖消耗点数与按钮。 */
@Composable
fun HolidayLotteryLayout() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to the end of the full-width column, so the reset control sits at the trailing
        // edge rather than centred.
        Column(
            modifier = Modifier.align(Alignment.End),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RefreshButton(text = stringResource(R.string.reset_lottery)) {
                onResetClick()
            }
            Text(
                text = stringResource(R.string.reset_lottery),
                style = MaterialTheme.typography.h3,
            )
        }
        Spacer(Modifier.padding(getDimen36Alt2()))

        val isRotating: MutableState<Boolean> = remember { mutableStateOf(false) }
        val totalRotation = remember { mutableFloatStateOf(0f) }
        // While spinning, the target is the full accumulated angle, e.g. 3735 degrees. Once the
        // spin stops it drops to 3735 % 360 = 135, which shows the same angle, so the wheel keeps
        // its position and the next spin starts from a small value.
        val targetRotation = if (isRotating.value) {
            totalRotation.floatValue
        } else {
            totalRotation.floatValue % 360
        }

        // A zero-length tween makes the drop back to the modulo angle instant, so it never plays
        // as a visible backward spin.
        val animateSpec: AnimationSpec<Float> = if (isRotating.value) {
            tween(durationMillis = 2000, easing = FastOutSlowInEasing)
        } else {
            tween(durationMillis = 0)
        }
        // When the 2000 ms spin ends, the listener clears isRotating, which switches both the
        // target and the spec above on the next composition.
        val animatedRotation: State<Float> = animateFloatAsState(
            targetValue = targetRotation,
            animationSpec = animateSpec,
            label = "",
            finishedListener = { isRotating.value = false },
        )

        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .zIndex(-99f),
            contentAlignment = Alignment.Center
        ) {
            // The award view keeps a fixed 45-degree turn; only the top image below rotates with
            // the animation.
            HolidayLotteryView(
                Modifier
                    .size(getDimen380())
                    .graphicsLayer {
                        rotationZ = 45f
                    },
                HolidayLottery.getHolidayAwards(),
                HolidayLottery.getHolidayTables(),
                HolidayLottery.drawnSlots,
            )
            Image(
                painter = painterResource(R.drawable.lottery_decor_2),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(getDimen165())
                    .graphicsLayer {
                        // Shifted down by its own size, so the decoration hangs entirely below the
                        // bottom edge of the box.
                        translationY = getDimen165().toPx()

                    }
            )
            Image(
                painter = painterResource(R.drawable.holiday_lottery_top),
                contentDescription = null,
                modifier = Modifier
                    .size(getDimen380())
                    .graphicsLayer {
                        rotationZ = 45f + animatedRotation.value
                        scaleX = 1.09f
                        scaleY = 1.09f
                    }
            )
        }
        Spacer(Modifier.size(getDimen69()))
        // While isFlagUnset() is true a draw is free, so the cost shown is 0 and no money check
        // applies.
        HolidayPoint(if (HolidayLottery.isFlagUnset()) 0 else HolidayLottery.getDrawCost())
        Spacer(Modifier.size(getDimen6()))
        // Mirrors the checks in onDrawClick except busyState; the click handler checks them again
        // and publishes which one failed.
        val canDrawNow =
            (HolidayLottery.isFlagUnset() || RewardManager.holidayMoney.value >= HolidayLottery.getDrawCost()) &&
                    HolidayLottery.hasDrawsLeft() &&
                    HolidayEventManager.isWithinOneWeek()
        GameButton(
            text = stringResource(R.string.do_lottery),
            enabled = canDrawNow,
            maxIntervalMs = 200,
            onClick = { onDrawClick(totalRotation, 45, isRotating) },
        )
    }
}

/**
 * Does nothing outside the event week; when the lottery is not enabled, it only publishes a tip
 * string built with 50 as its argument.
 */
private fun onResetClick() {
    if (HolidayEventManager.isWithinOneWeek()) {
        if (HolidayLottery.isEnabled()) {
            HolidayLottery.resetLottery()
        } else {
            publishStatus(
                GameApp.instance.getWrapString(
                    R.string.reset_lottery_tips,
                    50
                )
            )
        }
    }
}

private fun onDrawClick(
    totalRotation: MutableFloatState,
    rotationOffset: Int,
    isRotating: MutableState<Boolean>,
) {
    // A draw already in progress blocks a new one until LotteryDrawCoroutine clears the flag.
    if (HolidayLottery.busyState.value) return
    if (!HolidayLottery.isFlagUnset() && RewardManager.holidayMoney.value < HolidayLottery.getDrawCost()) {
        publishStatus(GameApp.instance.getWrapString(R.string.holiday_money_not_enough))
        return
    }
    if (!HolidayLottery.hasDrawsLeft()) {
        publishStatus(GameApp.instance.getWrapString(R.string.lottery_run_out))
        return
    }
    if (!HolidayEventManager.isWithinOneWeek()) {
        publishStatus(GameApp.instance.getWrapString(R.string.holiday_over_time))
        return
    }
    // Set before any money or spin state changes, so a second click during the spin returns at the
    // first check.
    HolidayLottery.busyState.value = true
    SoundManager.playSoundEffect(SoundEffect.LotteryRing)
    if (!HolidayLottery.isFlagUnset()) {
        RewardManager.addHolidayMoney(-HolidayLottery.getDrawCost())
    }
    val (selectedAward, slotIndex) = HolidayLottery.pickWeightedAward()
    // Each slot adds rotationOffset degrees on top of ten full turns: slot 3 with offset 45 gives
    // 3 * 45 + 3600 = 3735 degrees, ending 135 degrees past the start.
    totalRotation.floatValue = slotIndex.toFloat() * rotationOffset + 3600f
    isRotating.value = true
    GameApp.globalScope.launch(Dispatchers.Main) {
        LotteryDrawCoroutine(slotIndex, selectedAward)
    }
}
