/*
 * Composable holiday-lottery screen that shows a countdown, the player's holiday currency, a tip
 * line and the lottery grid. One effect loads the drawn slots once, and a second polls server time
 * every 500 ms into a shared counter. The counter drives whether the countdown text shows and
 * whether a full-screen touch blocker is emitted, together with the lottery's busy flag.
 */
package holiday.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import app.codec.TimeUtils.formatRemaining
import app.codec.TimeUtils.getLaunchDateMillis
import app.codec.TimeUtils.getRemainingMillis
import app.codec.TimeUtils.getServerTimeMillis
import app.holiday.HolidayEventManager
import app.holiday.HolidayLottery
import app.theme.AppDimens
import app.theme.ColorPalette
import app.ui.resource.currentHolidayMoney
import com.pelsalio.chuanqirensheng.R
import kotlinx.coroutines.delay

@Composable
fun HolidayLotteryPage() {

    // Remaining milliseconds. It starts at 0, so the touch blocker below is active until the first
    // poll stores a larger value.
    val counter = remember { mutableLongStateOf(0L) }
    // Keyed on Unit, so the slots load once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        HolidayLottery.loadDrawnSlots()
    }
    LaunchedEffect(Unit) {
        while (true) {
            counter.value = getRemainingMillis(getServerTimeMillis(), getLaunchDateMillis(), 7)
            // Values of 1000 ms or less are clamped to 0. For example, 800 becomes 0, which hides
            // the countdown text because the check below needs a positive value.
            if (counter.value <= 1000) {
                counter.value = 0L
            }
            delay(500)
        }
    }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Both conditions must hold: time left above zero and the event manager's one-week
            // check.
            if (counter.value > 0 && HolidayEventManager.isWithinOneWeek()) {
                Text(text = stringResource(R.string.time_left) + formatRemaining(counter.value), style = MaterialTheme.typography.h3, modifier = Modifier.padding(start = AppDimens.dimen12))
            }
            // The weighted spacer pushes the currency display to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            currentHolidayMoney(isCover = true)
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen4))
        Text(text = stringResource(R.string.do_lottery_tips), style = MaterialTheme.typography.h3, color = ColorPalette.colorSlot22, modifier = Modifier.padding(horizontal = AppDimens.dimen12))
        Spacer(modifier = Modifier.size(AppDimens.dimen8))
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            HolidayLotteryLayout()
        }
    }
    // Blocks touches while a draw is running or the event is about to end
    if (HolidayLottery.busyState.value || counter.value <= 3000) {
        // The empty click handler consumes taps. For example, with 2500 ms left the countdown
        // still shows but touches are absorbed.
        Spacer(modifier = Modifier.fillMaxSize().clickable { })
    }
}
