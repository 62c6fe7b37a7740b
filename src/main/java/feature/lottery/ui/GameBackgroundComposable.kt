/*
 * Draws the lottery screen background inside a BoxScope: a header row with the remaining trial
 * time and key points, a tips line, then a centred box that calls content(). Two launched effects
 * start with the composable. One loads lottery state. The other polls the remaining time every
 * half second into a remembered long state. That state drives the countdown text, a redirect to
 * login and a full-screen overlay that blocks touches.
 */
package feature.lottery.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import app.theme.AppDimens
import app.ui.resource.CurrentKeyPoint
import lottery.LotteryManager
import kotlinx.coroutines.delay

object GameBackgroundComposable {
    @Composable
    fun BoxScope.GameBackground() {
        // Starts at 0, so until the first poll writes a value the countdown stays hidden and the
        // overlay below blocks touches.
        val remainingTimeMillis = remember { mutableLongStateOf(0L) }
        // Keyed on Unit, so the state loads once when this composable enters composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            LotteryManager.loadState()
        }
        // Refreshes the remaining time and sends the user back to login once it runs out
        LaunchedEffect(Unit) {
            while (true) {
                // Uses server time, a stored preference value and the constant 5 as inputs. For
                // example, a result of 800 takes the branch below.
                remainingTimeMillis.longValue = TimeUtils.getRemainingMillis(TimeUtils.getServerTimeMillis(), PrefsStore.getLong("p12e3"), 5)
                // The loop does not exit after navigating, so while this effect stays active each
                // later pass at or below one second navigates again.
                if (remainingTimeMillis.longValue <= 1_000L) {
                    delay(1_000)
                    NavRoutes.navigateTo("login")
                }
                delay(500)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both checks must pass: a remaining time of 0 or less hides the countdown, as
                // does being outside the trial period.
                if (remainingTimeMillis.longValue > 0 && LotteryManager.isWithinTrialPeriod()) {
                    Text(
                        text = stringResource(R.string.time_left) + TimeUtils.formatRemaining(remainingTimeMillis.longValue),
                        modifier = Modifier.padding(start = AppDimens.dimen12),
                        style = MaterialTheme.typography.h3,
                    )
                }
                // The weighted spacer takes the free width, pushing the key point display to the
                // right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                CurrentKeyPoint(isShowButton = true, isShowFrame = true)
            }
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            Text(
                text = stringResource(R.string.do_lottery_tips),
                modifier = Modifier.padding(horizontal = AppDimens.dimen12),
                style = MaterialTheme.typography.h3,
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen19))
            // Full width with centred alignment, so whatever content() draws sits horizontally
            // centred below the tips.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
        }
        // Swallows touches while a dialog is shown or the time is nearly up
        if (LotteryManager.dialogVisible.value || remainingTimeMillis.longValue <= 3_000L) {
            // Drawn after the Column, so it lies on top and its empty click handler consumes taps.
            // At 3,000 ms it appears two seconds before the one-second login redirect threshold.
            Spacer(modifier = Modifier
                .fillMaxSize()
                .clickable { })
        }
    }
}
