/*
 * Shows up to three gift icons while server time is valid and the app is enabled; tapping an icon,
 * or the auto-show rule, puts a gift into UiStateHolder.gift. The list reloads whenever the local
 * counter, share count or extra currency changes, and a timed gift's countdown bumps that counter
 * when it expires, so expired gifts trigger a reload. A second effect auto-selects the first gift
 * whose dialog has not been shown, but only if more than 300000 ms have passed since
 * GiftManager.lastRefreshTime.
 */
package screen.login

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer

import app.codec.TimeUtils
import app.codec.getDrawableIdByName
import app.gift.GiftManager
import app.pool.RewardManager
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.IconSize
import screen.common.TextLabel
import com.pelsalio.core.model.Gift

import kotlinx.coroutines.delay

@Composable
fun GiftDetailIcon(modifier: Modifier = Modifier) {
    // Only used as a key for the reload effect; incrementing it restarts the fetch.
    val actionCount = remember { mutableIntStateOf(0) }

    if (TimeUtils.isTimeValid() && GameApp.instance.isEnabled()) {
        val giftsList = remember { mutableStateOf<List<Gift>>(emptyList()) }
        val displayGift = giftsList.value.firstOrNull { !it.dialogShowed }
        LaunchedEffect(actionCount.intValue, RewardManager.shareCount.value, RewardManager.extraCurrency.value) {
            // Waits one frame so the fetch runs after the first composition.
            withFrameNanos {
            }
            giftsList.value = GiftManager.getAvailableGifts()
        }
        LaunchedEffect(displayGift?.id, GiftManager.lastRefreshTime) {
            withFrameNanos {
            }
            // Example: server time 1,400,000 and last refresh 1,000,000 give 400,000 > 300,000, so
            // the gift is selected; a gap of 300,000 exactly does not qualify.
            if (TimeUtils.getServerTimeMillis() - GiftManager.lastRefreshTime > 300000L) {
                displayGift?.let { gift ->
                    UiStateHolder.gift.value = gift
                }
            }
        }

        giftsList.value.take(3).forEach { gift ->
            Box(
                modifier = modifier.graphicsLayer {
                    // Shifts each icon left by the Large icon size divided by 2.4.
                    translationX = -IconSize.Large.dp.toPx() / 2.4f
                },
                contentAlignment = Alignment.Center
            ) {
                TextLabel(
                    modifier = Modifier.scale(1.1f),
                    size = IconSize.Large,
                    text = gift.name,
                    iconRes = getDrawableIdByName(gift.icon),
                    textStyle = if (gift.name.length <= 4) null else MaterialTheme.typography.h4
                ) {

                    UiStateHolder.gift.value = gift

                }

                // 限时活动
                if (gift.limitTime != 0 && gift.displayTime != 0L && TimeUtils.isTimeValid()) {
                    Box(
                        modifier = Modifier.graphicsLayer {
                            translationX = AppDimens.dimen45.toPx()
                            translationY = AppDimens.dimen16Alt2.toPx()
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        UpdateTimeText(gift) {
                            actionCount.intValue++
                        }
                    }
                }
            }
        }
    }
}


/**
 * 倒计时文本，到期后调用 callback
 */
@Composable
fun UpdateTimeText(gift: Gift, callback: () -> Unit) {
    // limitTime is in minutes: displayTime 1,000,000 with limitTime 5 gives a deadline of
    // 1,300,000.
    val deadlineMillis = gift.displayTime + gift.limitTime * 60 * 1000L
    val id = gift.id
    val currentTime = remember(id, deadlineMillis) { mutableLongStateOf(TimeUtils.getServerTimeMillis()) }
    // Lets the running loop call the newest callback without restarting the effect.
    val completionHandler = rememberUpdatedState(callback)
    val isActive = TimeUtils.isTimeValid()
    LaunchedEffect(id, deadlineMillis, isActive) {
        // With invalid time the loop never starts, so currentTime keeps its initial value.
        if (!isActive) {
            return@LaunchedEffect
        }
        withFrameNanos { }
        while (true) {
            val now = TimeUtils.getServerTimeMillis()
            currentTime.longValue = now
            if (now >= deadlineMillis) {
                completionHandler.value.invoke()
                break
            }
            // Polls twice a second, then waits for a frame before the next read.
            delay(500)
            withFrameNanos {
            }
        }
    }
    // Once the deadline is reached the text disappears; at 1,300,000 nothing renders.
    if (currentTime.longValue < deadlineMillis) {
        val remaining = deadlineMillis - currentTime.longValue
        Text(
            text = TimeUtils.formatDuration(remaining),
            color = ColorPalette.colorSlot21,
            style = MaterialTheme.typography.h6
        )
    }
}
