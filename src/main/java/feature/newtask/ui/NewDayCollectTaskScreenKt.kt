/*
 * Shows the daily collect-task list under a countdown to the end of the current reward period. The
 * integer state is a reload key: each increment re-runs the loading effect, which reloads tasks,
 * recomputes their done flags, sorts them and replaces the shared TaskManager list in place. A
 * second effect, started when the screen enters composition, polls the remaining time every half
 * second and bumps the key near the period's end. Each quest's callback also bumps it.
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
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Quest
import app.battle.SharedHolder
import app.codec.TimeUtils
import app.quest.QuestManager
import app.save.PrefsStore
import app.theme.AppDimens
import app.theme.ColorPalette
import feature.quest.ui.SingleQuest
import kotlinx.coroutines.delay
import tasks.TaskManager

@Composable
fun NewDayCollectTaskScreen() {
    // A counter, not a list; only its changes matter, as the key of the loading effect.
    val taskList = remember { mutableIntStateOf(0) }
    val remainingTimerMillis = remember { mutableLongStateOf(0L) }
    val pendingTasks = TaskManager.collectTasks
    LaunchedEffect(taskList.intValue) {
        TaskManager.loadCollectTasks()
        // Copies each task with done taken from QuestManager, before the shared list is cleared
        // below.
        val tasks = TaskManager.collectTasks.map { it.copy(done = QuestManager.isTaskCompleted(it)) }
        // Done quests score 1000 and opened ones lose 5000, so a done, unopened quest (1000) sorts
        // before an untouched one (0), which sorts before any opened one (-5000 or -4000).
        val newValue = tasks.sortedWith(QuestComparator())
        pendingTasks.clear()
        pendingTasks.addAll(newValue)
    }
    LaunchedEffect(Unit) {
        val dayReward = SharedHolder.instance.core.dayRewardPool.filter { !it.isHoliday() }
            .firstOrNull { reward ->
                val taskId = pendingTasks.firstOrNull()?.id
                // Matches a non-holiday reward only against the first pending task's id; an empty
                // list matches nothing.
                return@firstOrNull taskId != null && reward.value == taskId
            }
        // Without a valid time or a match the timer stays at 0, which still shows the label.
        if (!TimeUtils.isTimeValid() || dayReward == null) return@LaunchedEffect
        while (true) {
            remainingTimerMillis.longValue = TimeUtils.getRemainingMillis(
                TimeUtils.getServerTimeMillis(),
                PrefsStore.getLong("p82p3"), dayReward.keepDays
            )
            // Once the period is about to end, trigger a reload of the task list
            if (remainingTimerMillis.longValue <= 1_000L) {
                delay(1_000L)
                taskList.intValue++
            }
            delay(500L)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a negative remaining time hides the label.
        if (remainingTimerMillis.longValue >= 0) {
            Text(
                stringResource(R.string.time_left) + TimeUtils.formatRemaining(remainingTimerMillis.longValue),
                modifier = Modifier
                    .background(app.theme.ColorPalette.colorSlot04)
                    .padding(horizontal = AppDimens.dimen8, vertical = 0.dp),
                style = MaterialTheme.typography.h3,
            )
        }
        Spacer(Modifier.size(AppDimens.dimen4))
        pendingTasks.forEach { quest: Quest ->
            SingleQuest(quest) {
                // Any callback from a quest forces a full reload and re-sort.
                taskList.intValue++
            }
        }
    }
}
