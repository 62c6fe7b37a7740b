/*
 * Shows a holiday entry icon that appears only inside the manager's start window: a tappable
 * image, a title and an optional countdown. While server time is valid, a loop copies server time
 * into state every half second, and the countdown text recomposes from that state. A tap opens the
 * holiday route or posts a not-open status.
 */
package holiday.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.codec.TimeUtils
import app.holiday.HolidayEventManager
import app.navigation.NavRoutes
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.delay
import ui.button.EffectButton

/**
 * 节日图标组件
 * 带有在Y轴向下移动的效果
 * 包含效果按钮和两行文字（标题和剩余时间）
 * 根据 TimeUtils.isTimeValid() 决定是否显示剩余时间
 */
@Composable
fun HolidayIcon(
    modifier: Modifier = Modifier,
) {
    // Returning before any remember call means no state or polling loop exists outside the start
    // window.
    if (!HolidayEventManager.isWithinTenDaysOfStart()) return

    val maxTime = TimeUtils.getLaunchDateMillis()
    // Held in state so each update from the loop below recomposes the countdown.
    val serverNow = remember { mutableLongStateOf(TimeUtils.getServerTimeMillis()) }
    val valid = TimeUtils.isTimeValid()

    // 仅在时间有效时更新时间
    LaunchedEffect(valid) {
        if (valid) {
            // Waits for the first frame before polling. The loop stops when valid changes or the
            // icon leaves composition, because either cancels the effect.
            withFrameNanos { }
            while (true) {
                serverNow.longValue = TimeUtils.getServerTimeMillis()
                delay(500)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EffectButton(
            modifier = Modifier.graphicsLayer {
                // Shifts only the drawn button down by dimen14 in pixels. The layout space and the
                // spacer below keep their places.
                translateDown()
            },
            onClick = { openHoliday() },
            content = {
                Image(
                    painter = painterResource(R.drawable.holiday_icon),
                    contentDescription = null
                )
            },
        )

        Spacer(Modifier.size(AppDimens.dimen4))

        // 第一行文字：节日标题
        Text(
            text = stringResource(R.string.holiday_title),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.h5
        )

        // 第二行文字：剩余时间（时间有效且在范围内才显示）
        if (valid && serverNow.longValue in 1..maxTime) {
            // Any exception while formatting becomes an empty string, which hides the second line.
            // For example, maxTime 10000 and now 4000 format 6000 ms.
            val timeText = runCatching {
                val diff = (maxTime - serverNow.longValue).coerceAtLeast(0)
                TimeUtils.formatRemaining(diff)
            }.getOrElse { "" }

            if (timeText.isNotEmpty()) {
                Text(
                    text = timeText,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}

/**
 * 将组件向下移动指定的dp距离
 */
private fun GraphicsLayerScope.translateDown() {
    translationY = AppDimens.dimen14.toPx()
}

private fun openHoliday() {
    // The tap checks availability again with its own window check, so a visible icon can still
    // answer with the not-open status.
    if (HolidayEventManager.isWithinTenDayWindow()) {
        NavRoutes.navigateTo("holiday")
    } else {
        publishStatus(GameApp.instance.getWrapString(R.string.not_open))
    }
}
