/*
 * Shows the daily quest list with a countdown to the next midnight refresh. One effect reloads the
 * list: it refreshes QuestManager, marks completion, sorts and filters the quests into a state
 * list, and the scroll column renders that list. It runs again whenever the restart counter or the
 * search text changes. A second, long-lived effect ticks the countdown from server time and bumps
 * the counter at midnight.
 */
package feature.quest.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Quest
import app.quest.QuestManager
import app.codec.TimeUtils
import app.theme.AppDimens
import screen.common.SearchView
import kotlinx.coroutines.delay

@Composable
internal fun DailyQuestScreen() {
    val dailyTasksReal = remember { mutableStateListOf<Quest>() }
    // Reload counter: incrementing it changes the loading effect's key and so reloads the list.
    val restartKey = remember { mutableIntStateOf(0) }
    val searchName = remember { mutableStateOf("") }
    var remainingTime by remember { mutableStateOf(0L) }

    // 初始化任务列表
    LaunchedEffect("" + restartKey.intValue + searchName.value) {
        // The key joins the counter value and the search text, so changing either cancels and
        // restarts this block; network time is synced here only while local time is invalid.
        if (!TimeUtils.isTimeValid()) {
            TimeUtils.syncNetTime()
        }
        QuestManager.refreshAll()

        // Copies each quest with its current completion flag, then orders the copies with
        // QuestComparator before filtering.
        val updatedTasks = QuestManager.dailyTasks
            .map { task ->
                task.copy(done = QuestManager.isTaskCompleted(task))
            }
            .sortedWith(QuestComparator())

        dailyTasksReal.clear()
        // Case-sensitive substring match on the name; an empty search keeps every task.
        if (searchName.value.isNotEmpty()) {
            dailyTasksReal.addAll(updatedTasks.filter {
                it.name.contains(searchName.value)
            })
        } else {
            dailyTasksReal.addAll(updatedTasks)
        }
    }

    // 剩余时间计算块（以状态对象为键，只启动一次）
    LaunchedEffect(restartKey) {
        // Syncs every time; if time is still invalid afterwards, the countdown never starts and
        // remainingTime stays 0.
        TimeUtils.syncNetTime()

        if (!TimeUtils.isTimeValid()) {
            return@LaunchedEffect
        }

        // Recomputes every 500 ms until the composition leaves. Example: at 600 ms before midnight
        // the check passes, so it waits 1 s into the new day and bumps the counter to reload. The
        // next value is then about a day, so this fires once per midnight.
        while (true) {
            remainingTime = TimeUtils.getMillisUntilMidnight(TimeUtils.getServerTimeMillis())
            if (remainingTime <= 1000) {
                delay(1000)
                restartKey.intValue++
            }
            delay(500)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.size(AppDimens.spacerSmall))
        // 搜索仅在精简版显示
        if ("hykbProductChina".contains("Lite")) {
            SearchView(searchName)
        }
        Text(
            modifier = Modifier.align(Alignment.End).padding(end = AppDimens.dimen12),
            text = stringResource(AppResources.string.task_refresh_left_time) + TimeUtils.formatDuration(
                remainingTime
            ),
            style = MaterialTheme.typography.h3,
        )
        // 滚动容器
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each quest's callback increments the counter, which reloads the whole list.
            dailyTasksReal.forEach { task ->
                SingleQuest(task) { restartKey.intValue++ }
                Spacer(Modifier.size(AppDimens.spacerNormal))
            }
        }
    }
}
