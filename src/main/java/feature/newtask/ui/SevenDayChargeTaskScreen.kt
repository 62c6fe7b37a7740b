/*
 * Shows the charge task list with a countdown above it, and reloads the list when the countdown is
 * about to run out. One effect, keyed on refreshCount, loads the tasks, marks each as done from
 * QuestManager, sorts them with QuestOrderComparator and writes them back into
 * TaskManager.chargeTasks. A second effect, started once, ticks the countdown every half second
 * and bumps refreshCount near zero, which restarts the first effect. Each quest row's refresh
 * callback also bumps refreshCount.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.battle.SharedHolder
import app.codec.TimeUtils
import app.quest.QuestManager
import app.save.PrefsStore
import app.theme.colorSlot04
import app.theme.dimen4
import app.theme.dimen8
import com.pelsalio.chuanqirensheng.R
import feature.quest.ui.SingleQuest
import kotlinx.coroutines.delay
import tasks.TaskManager

@Composable
fun NewDayChargeTaskScreen() {
    val quests = TaskManager.chargeTasks
    var refreshCount by remember { mutableIntStateOf(0) }
    var remainingTime by remember { mutableLongStateOf(0L) }

    LaunchedEffect(refreshCount) {
        TaskManager.loadChargeTasks()
        val list = TaskManager.chargeTasks.map { task ->
            task.copy(done = QuestManager.isTaskCompleted(task))
        }.sortedWith(QuestOrderComparator())
        // The sorted list is built before clearing because it is read from
        // TaskManager.chargeTasks, the same collection that quests was taken from.
        quests.clear()
        quests.addAll(list)
    }

    LaunchedEffect(Unit) {
        val rewardList = SharedHolder.instance.core.getDayRewardPool().filter { !it.isHoliday() }
        val firstQuest = quests.firstOrNull()
        // The countdown runs only when the first quest's id matches the value of a non-holiday day
        // reward. That reward's keepDays sets how long the countdown lasts.
        val reward = rewardList.find { it.value == firstQuest?.id }
        if (TimeUtils.isTimeValid() && reward != null) {
            val rewardKeepDays = reward.keepDays
            // Update the countdown; once it is about to run out, reload the tasks
            while (true) {
                val currentTime = TimeUtils.getServerTimeMillis()
                val rewardStartTime = PrefsStore.getLong("p82p3")
                remainingTime = TimeUtils.getRemainingMillis(currentTime, rewardStartTime, rewardKeepDays)
                // Within the last second, the loop waits one more second and then bumps
                // refreshCount so the first effect reloads the tasks.
                if (remainingTime <= 1000L) {
                    delay(1000L)
                    refreshCount++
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
        // remainingTime starts at 0, so the label shows before the first tick, and a negative
        // value hides it.
        if (remainingTime >= 0L) {
            Text(
                text = stringResource(R.string.time_left) + TimeUtils.formatRemaining(remainingTime),
                modifier = Modifier
                    .background(colorSlot04)
                    .padding(horizontal = dimen8, vertical = 0.dp),
                style = MaterialTheme.typography.h3
            )
        }
        Spacer(modifier = Modifier.size(dimen4))
        quests.forEach { quest ->
            SingleQuest(quest, refresh = { refreshCount++ })
        }
    }
}
