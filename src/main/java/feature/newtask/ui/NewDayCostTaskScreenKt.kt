/*
 * Shows the daily cost tasks as a scrolling list with a countdown label above them. The first
 * effect reloads the tasks through TaskManager and marks each one done through QuestManager. It
 * then sorts them and writes them into the shared list; it reruns each time refreshTrigger
 * changes. The second effect polls server time to update the countdown, and it bumps
 * refreshTrigger when the countdown nears zero. Tapping a quest also bumps the trigger.
 */
package feature.newtask.ui

import androidx.compose.foundation.background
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.battle.SharedHolder
import app.codec.TimeUtils
import app.quest.QuestManager
import app.save.PrefsStore
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import feature.quest.ui.SingleQuest
import kotlinx.coroutines.delay
import tasks.TaskManager

@Composable
fun NewDayCostTaskScreen() {
    // quests is the same list as TaskManager.costTasks, so the clear and addAll below change that
    // shared list in place.
    val quests = TaskManager.costTasks
    val refreshTrigger = remember { mutableIntStateOf(0) }
    // Starts at 0, which passes the check at 77, so a zero countdown shows even if the polling
    // loop never starts.
    val remainingTimeMillis = remember { mutableLongStateOf(0L) }

    LaunchedEffect(refreshTrigger.value) {
        TaskManager.loadCostTasks()
        // map builds a new list before quests is cleared, so the copies outlive the clear.
        val sortedTasks = TaskManager.costTasks.map { quest ->
            quest.copy(done = QuestManager.isTaskCompleted(quest))
        }.sortedWith(QuestOrderComparator())
        quests.clear()
        quests.addAll(sortedTasks)
    }

    LaunchedEffect(Unit) {
        // Runs once, reading quests as it is at launch; if the list is empty then, nothing matches
        // and no countdown runs.
        val nonHolidayRewards = SharedHolder.instance.core.dayRewardPool.filter { !it.isHoliday() }
        val firstQuest = quests.firstOrNull()
        val matchingReward = if (firstQuest != null) {
            nonHolidayRewards.firstOrNull { it.value == firstQuest.id }
        } else null
        // The loop has no exit and stops only when the coroutine is cancelled as the screen leaves
        // composition.
        if (TimeUtils.isTimeValid() && matchingReward != null) {
            while (true) {
                val serverTime = TimeUtils.getServerTimeMillis()
                val firstTime = PrefsStore.getLong("p82p3")
                remainingTimeMillis.value = TimeUtils.getRemainingMillis(serverTime, firstTime, matchingReward.keepDays)
                // For example, 800 ms left waits 1000 ms, then triggers a reload. While the value
                // stays at or below 1000, this repeats about every 1.5 s.
                if (remainingTimeMillis.value <= 1000L) {
                    delay(1000L)
                    refreshTrigger.value += 1
                }
                delay(500L)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A negative remaining time hides the label.
        if (remainingTimeMillis.value >= 0L) {
            Text(
                text = stringResource(R.string.time_left) + TimeUtils.formatRemaining(remainingTimeMillis.value),
                modifier = Modifier
                    .background(ColorPalette.colorSlot04)
                    .padding(horizontal = AppDimens.dimen8, vertical = 0.dp),
                style = MaterialTheme.typography.h3
            )
        }
        Spacer(modifier = Modifier.size(AppDimens.dimen4))
        quests.forEach { quest ->
            SingleQuest(quest) { refreshTrigger.value += 1 }
        }
    }
}
