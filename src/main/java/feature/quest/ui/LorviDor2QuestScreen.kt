/*
 * Shows QuestManager.warPass2Tasks under the current pass point header and keeps the list up to
 * date. One effect reloads the list: it syncs network time if needed, refreshes QuestManager, sets
 * each task's done flag, sorts the tasks and replaces the list. A countdown loop bumps refreshKey
 * just before server midnight, and each quest's callback bumps it too, so every bump runs the
 * reload again.
 */
package feature.quest.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.codec.TimeUtils
import app.quest.QuestManager
import app.theme.AppDimens
import app.ui.resource.CurrentPass2Point

import com.pelsalio.core.model.Quest

import kotlinx.coroutines.delay

@Composable
fun WarPass2QuestScreen() {

    val datalist = remember { mutableStateListOf<Quest>() }

    val refreshKey = remember { mutableIntStateOf(0) }
    val leftTime = remember { mutableStateOf(0L) }

    // The key is the counter's value, so each increment cancels this load and starts it again.
    LaunchedEffect(refreshKey.intValue.toString()) {

        if (TimeUtils.isTimeValid().not()) TimeUtils.syncNetTime()

        QuestManager.refreshAll()

        // Both sorts are stable, so the later status sort is the main key and order only breaks
        // ties inside each status group.
        val sortedList = QuestManager.warPass2Tasks
            .map { task ->
                task.copy(
                    done = QuestManager.isTaskCompleted(task)
                )
            }.sortedWith(QuestOrderComparator())
            .sortedWith(QuestStatusComparator())

        datalist.clear()
        datalist.addAll(sortedList)
    }

    // The key is the remembered state object, which never changes, so increments don't restart
    // this loop and it runs for as long as the screen is shown.
    LaunchedEffect(refreshKey) {
        TimeUtils.syncNetTime()
        // Without a valid server time, no midnight refresh is scheduled.
        if (TimeUtils.isTimeValid().not()) {
            return@LaunchedEffect
        }

        while (true) {
            leftTime.value = TimeUtils.getMillisUntilMidnight(TimeUtils.getServerTimeMillis())
            // For example, with 800 ms left, the 1 s wait passes midnight before the bump, so the
            // next tick sees almost a full day left and the bump happens only once.
            if (leftTime.value <= 1000L) {//1秒差
                delay(1000L)
                refreshKey.intValue++
            }
            delay(500L)
        }
    }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.size(AppDimens.dimen10))
        CurrentPass2Point(modifier = Modifier.align(Alignment.CenterHorizontally))
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            buildQuestList(datalist, refreshKey, this)
        }
    }
}

private fun buildQuestList(datalist: SnapshotStateList<Quest>, refreshKey: MutableIntState, scope: LazyListScope) {
    scope.items(datalist.size) { index ->
        Column(Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.dimen10, vertical = 0.dp)) {
            SingleQuest(datalist[index]) {
                refreshKey.intValue += 1
            }
            Spacer(Modifier.size(AppDimens.dimen10))
        }
    }
}
