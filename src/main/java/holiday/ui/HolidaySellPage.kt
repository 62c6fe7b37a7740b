/*
 * Shows the holiday sell items in a scrolling, wrapping grid below the diamond and key currency
 * displays, each with a countdown. The sell list is read from HolidayEventManager on every
 * recomposition, and one effect asks the manager to refresh it. A second coroutine writes the
 * server time into timeRefreshSignal every 500 ms. Because the grid reads that signal, each tick
 * recomposes it, updating the countdowns and re-reading the sell list.
 */
package holiday.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.battle.SharedHolder
import app.codec.TimeUtils
import app.holiday.HolidayEventManager
import app.theme.AppDimens
import app.ui.resource.CurrentDiamondPoint
import app.ui.resource.CurrentKeyPoint
import com.pelsalio.core.model.Sell
import kotlinx.coroutines.delay

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HolidaySellPage(){
    // This is a plain read rather than state, so a refreshed list shows up only when something
    // else, usually the 500 ms tick, causes a recomposition.
    var sells: List<Sell> = HolidayEventManager.getSells()
    // Nothing in this function increments refreshVersion, so the effect below runs once when the
    // page enters composition.
    val refreshVersion = remember { mutableIntStateOf(0) }
    val timeRefreshSignal = remember { mutableLongStateOf(0L) }   // 剩余时间的刷新信号


    // ========“refreshVersion 变化时，重新拉取数据”========
    LaunchedEffect(refreshVersion.intValue) {
        HolidayEventManager.refreshSells()
    }
    // ─── 由 while(true) 每 500 毫秒产生 timeRefreshSignal ───
    LaunchedEffect(Unit) {
        // When the time is not valid the loop never starts, the signal stays 0L and the countdowns
        // are computed from that value.
        if (!TimeUtils.isTimeValid()) return@LaunchedEffect          // 时间无效时直接退出
        while (true) {
            // Writing a new value each tick invalidates every reader of the signal, which is how
            // the grid keeps recomposing while the page is shown.
            timeRefreshSignal.longValue = TimeUtils.getServerTimeMillis()
            delay(500)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // —— 顶部货币资源显示 —— //
        Spacer(Modifier.size(AppDimens.getDimen12()))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start ,
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    end = AppDimens.getDimen6(),
                )
        ) {
            CurrentDiamondPoint(Modifier, true, true)
            CurrentKeyPoint(Modifier, true, true)
        }
        Spacer(Modifier.size(AppDimens.getDimen4()))

        // The header row stays fixed while only this inner column scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(AppDimens.getDimen4()))
            FlowRow(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.getDimen16Alt2()), // 行内间距
                verticalArrangement = Arrangement.spacedBy(AppDimens.getDimen4()),
                overflow = FlowRowOverflow.Visible
            ) {
                sells.forEach { item ->
                    // 找到对应的 dayReward，用它的 keepDays 计算剩余时间
                    val dayRewardPool = SharedHolder.instance.core.dayRewardPool.filter { it.isHoliday() }
                    // A sell is matched to a holiday day reward whose value equals the sell id;
                    // the first match wins, and a sell with no match is not drawn at all.
                    val dr = dayRewardPool.firstOrNull { it.value == item.id }
                    if (dr != null) {
                        // Reading timeRefreshSignal here ties each item's remaining time to the
                        // 500 ms tick.
                        val timeRemaining = TimeUtils.getRemainingMillis(timeRefreshSignal.longValue,TimeUtils.getLaunchDateMillis(),dr.keepDays)
                        HolidaySellItem(
                            sell = item,
                            remainingMillis = timeRemaining
                        )
                    }
                }
            }

            // Leaves empty space below the last row of the grid.
            Spacer(Modifier.size(AppDimens.getDimen80()))

        }
    }
}
