/*
 * Shows a page of limited sell items, each visible only while a countdown tied to a matching
 * day-reward entry stays positive. On entry the sells are loaded once, and a ticker writes server
 * time into now every 500 ms. Each write recomposes the list and recomputes every item's remaining
 * time. A resource bar sits above a scrollable flow of item cards.
 */
package feature.newtask.ui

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.battle.SharedHolder
import app.codec.TimeUtils
import app.save.PrefsStore
import app.theme.dimen12
import app.theme.dimen16_
import app.theme.dimen4
import app.theme.dimen6
import app.theme.dimen80
import app.ui.resource.CurrentDiamondPoint
import app.ui.resource.CurrentKeyPoint

import kotlinx.coroutines.delay

import tasks.TaskManager

/**
 * 新人限购礼包
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewDayPackageScreen() {
    val sells = TaskManager.sells
    // Starts at 0 and stays 0 if the time check below fails, since the ticker then never runs.
    var now by remember { mutableLongStateOf(0L) }

    // The Unit key makes the load run once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        TaskManager.loadSells()
    }

    // 倒计时刷新
    LaunchedEffect(Unit) {
        if (!TimeUtils.isTimeValid()) return@LaunchedEffect
        // The loop ends only when the effect is cancelled, which happens when the screen leaves
        // composition.
        while (true) {
            now = TimeUtils.getServerTimeMillis()
            delay(500)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(Modifier.size(dimen12))

        // 顶部工具栏：右侧资源
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = dimen6),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CurrentDiamondPoint(showButton = true, showFrame = true)
            CurrentKeyPoint(isShowButton = true, isShowFrame = true)
        }

        Spacer(Modifier.size(dimen4))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(dimen4))

            FlowRow(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(dimen16_),
                verticalArrangement = Arrangement.spacedBy(dimen4),
                overflow = FlowRowOverflow.Visible
            ) {
                // sortedBy is stable, so the second sort groups items with non-zero storage first
                // and keeps priority order inside each group. For example, A(priority 1, storage
                // 0) and B(priority 2, storage 3) end up as B, then A.
                sells
                    .sortedBy { it.priority }
                    .sortedBy { it.storage == 0 }
                    .forEach { item ->

                        // 显示条件：在 DayReward.value==item.id 且有效期内
                        val dayReward = SharedHolder.instance.core.dayRewardPool
                            .filter { !it.isHoliday() }
                            .firstOrNull { it.value == item.id }
                            ?: return@forEach

                        // Read on every recomposition, so a changed stored start value takes
                        // effect on the next tick.
                        val startStr = PrefsStore.getLong("p82p3")
                        val remainMs = TimeUtils.getRemainingMillis(
                            end = now,
                            start = startStr,
                            suffixDay = dayReward.keepDays
                        )
                        // An item whose remaining time is zero or negative is dropped from the row
                        // rather than shown as expired.
                        if (remainMs <= 0) return@forEach

                        // The lambda returns the remainMs captured in this composition, which is
                        // refreshed with each tick of now.
                        OneNewTaskSellItem(item) {
                            val countdown = remainMs
                            countdown
                        }
                    }
            }

            Spacer(Modifier.size(dimen80))
        }
    }
}
