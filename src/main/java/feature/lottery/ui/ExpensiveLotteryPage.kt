/*
 * Renders a scrollable lottery screen with a countdown header, currency displays, a tips line and
 * the expensive lottery layout. Two launched effects start on first composition: one loads lottery
 * state, and the other polls every half second to refresh remainingTime. That shared value drives
 * the header countdown, the touch-blocking overlay and a redirect to the login route once time
 * nearly runs out. Dialog visibility from LotteryManager can also raise the overlay.
 */
package feature.lottery.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import app.codec.TimeUtils
import app.navigation.NavRoutes
import app.save.PrefsStore
import app.theme.DesignTokens
import app.ui.resource.CurrentLotteryMoney
import app.ui.resource.CurrentKeyPoint
import lottery.LotteryManager
import kotlinx.coroutines.delay

@Composable
fun ExpensiveLotteryPage() {
    // 剩余抽奖时间（毫秒）
    val remainingTime = remember { mutableLongStateOf(0L) }

    // 加载状态
    LaunchedEffect(Unit) {
        LotteryManager.loadState()
    }

    // 定时更新抽奖展示倒计时
    LaunchedEffect(Unit) {
        while (true) {
            val now = TimeUtils.getServerTimeMillis()
            // The deadline is the stored long from PrefsStore plus 5 × 86,400 × 1,000 =
            // 432,000,000 ms, which is five days later.
            val totalDuration = PrefsStore.getLong("p12e3") + (5 * 86400 * 1000)
            remainingTime.longValue = TimeUtils.getRemainingMillis(now, totalDuration, 2)

            // 时间到自动跳转登录
            if (remainingTime.longValue <= 1000) {
                delay(1000)
                NavRoutes.navigateTo("login")
            }
            delay(500) // 每半秒更新一次
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 顶部标题行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The countdown shows only while time remains and the trial-period check is false;
                // on the first frame remainingTime is still 0, so it stays hidden until the first
                // poll.
                if (remainingTime.longValue > 0 && !LotteryManager.isWithinTrialPeriod()) {
                    Text(
                        text = stringResource(R.string.time_left) + TimeUtils.formatRemaining(remainingTime.longValue),
                        modifier = Modifier.padding(end = DesignTokens.AppDimens.dimen12),
                        style = MaterialTheme.typography.h3
                    )
                }
                // The weighted spacer takes the free width, so the money and key point displays
                // sit at the end of the row.
                Spacer(Modifier.weight(1f))
                CurrentLotteryMoney()
                CurrentKeyPoint(isShowButton = true, isShowFrame = true)
            }

            Spacer(Modifier.size(DesignTokens.AppDimens.dimen4))

            // 抽奖提示
            Text(
                text = stringResource(R.string.do_lottery_tips),
                modifier = Modifier.padding(horizontal = DesignTokens.AppDimens.dimen12),
                style = MaterialTheme.typography.h3
            )

            Spacer(Modifier.size(DesignTokens.AppDimens.dimen19))

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                ExpensiveLotteryLayout()
            }
        }

        // 显示遮罩
        if (LotteryManager.dialogVisible.value || remainingTime.longValue <= 3000) {
            // A full-size no-op clickable over the content consumes taps while a dialog shows or
            // during the last three seconds before the redirect at one second.
            Spacer(modifier = Modifier.fillMaxSize().clickable(enabled = true, onClick = { }))
        }
    }
}
