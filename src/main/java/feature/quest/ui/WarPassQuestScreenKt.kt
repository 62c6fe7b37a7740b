/*
 * Shows the war pass quest list under the current pass points and a countdown to the next daily
 * refresh. A counter held in state links the parts: bumping it reruns the loading effect. The
 * countdown loop bumps it at midnight, and each quest row bumps it through its callback. The
 * loading effect then re-fetches tasks, recomputes completion, re-sorts and swaps the list
 * contents.
 */
package feature.quest.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.quest.QuestManager
import app.theme.AppDimens
import app.ui.resource.CurrentPassPoint
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Quest
import kotlinx.coroutines.delay

@Composable
fun WarPassQuestScreen() {
    val list = remember { mutableStateListOf<Quest>() }
    val triggerRefreshUI = remember { mutableIntStateOf(0) }
    val remainingTime = remember { mutableStateOf(0L) }

    // Keyed on the counter's value, so this reload runs on first composition and again after every
    // increment.
    LaunchedEffect(triggerRefreshUI.intValue) {
        // 确保时间是最新的
        if (!TimeUtils.isTimeValid()) {
            TimeUtils.syncNetTime()
        }

        QuestManager.refreshAll()

        // Each task is copied with done recomputed, so the list reflects the current completion
        // state.
        val warPassQuest = QuestManager.warPassTasks.map {
            it.copy(
                done = QuestManager.isTaskCompleted(it)
            )
        }.sortedBy { it.order }.sortedByDescending {
            (if (it.done) 1000 else 0) + (if (it.opened) -5000 else 0)
        }

        list.clear()
        list.addAll(warPassQuest)
    }

    // Keyed on the remembered state holder rather than its value, so counter increments never
    // restart this loop. If time is still invalid after syncing, it returns and the countdown
    // stays at 0.
    LaunchedEffect(triggerRefreshUI) {
        // 确保时间是最新的
        TimeUtils.syncNetTime()
        if (!TimeUtils.isTimeValid()) {
            return@LaunchedEffect
        }

        while (true) {
            remainingTime.value = TimeUtils.getMillisUntilMidnight(TimeUtils.getServerTimeMillis())
            // In the last second before midnight, it waits one second so server time has passed
            // midnight, then triggers a reload.
            if (remainingTime.value <= 1000) {
                // 等待1秒后刷新
                delay(1000)
                triggerRefreshUI.intValue = triggerRefreshUI.intValue + 1
            }

            delay(500) // 每0.5秒更新一次剩余时间
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.size(AppDimens.dimen10))
        CurrentPassPoint(
            Modifier.align(Alignment.CenterHorizontally),
        )
        Text(
            text = stringResource(R.string.task_refresh_left_time) + TimeUtils.formatDuration(remainingTime.value),
            modifier = Modifier.align(Alignment.End).padding(end = AppDimens.dimen12),
            style = MaterialTheme.typography.h3
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            items(list.size) { index ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.dimen10),
                ) {
                    val quest = list[index]
                    SingleQuest(
                        quest = quest,
                    ) {
                        // A quest row action bumps the counter, which reloads and re-sorts the
                        // whole list.
                        triggerRefreshUI.intValue = triggerRefreshUI.intValue + 1
                    }

                    Spacer(Modifier.size(AppDimens.dimen10))
                }
            }
        }
    }
}
