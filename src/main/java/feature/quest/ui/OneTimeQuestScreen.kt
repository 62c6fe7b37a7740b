/*
 * Shows the one-time quests that are not ending tasks, searchable by name. The loader makes sure
 * the clock is valid, refreshes QuestManager, marks each quest's done state and sorts the list. A
 * LaunchedEffect keyed on counter and filterText runs the loader and fills questList. Each
 * SingleQuest's refresh callback bumps counter, which restarts the effect and reloads the list.
 */
package feature.quest.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.codec.TimeUtils.isTimeValid
import app.codec.TimeUtils.syncNetTime
import app.quest.QuestManager
import app.theme.dimen10
import app.theme.dimen4
import screen.common.SearchView
import com.pelsalio.core.model.Quest

@Composable
fun OneTimeQuestScreen() {
    // Snapshot list the LazyColumn reads, so clearing and refilling it recomposes the rows.
    val questList = remember { mutableStateListOf<Quest>() }
    val counter = remember { mutableIntStateOf(0) }
    val filterText = remember { mutableStateOf("") }
    val loader: suspend () -> List<Quest> = {
        // 时间未校准时先同步网络时间
        if (!isTimeValid()) {
            // Runs before refreshOneTimeTasks, so task state is refreshed against a synced clock.
            syncNetTime()
        }
        QuestManager.refreshOneTimeTasks()
        val onceBaseQuestList = QuestManager.oneTimeTasks.filterNot { it.isEndingTask }
        val list = onceBaseQuestList.map { quest ->
            quest.copy(
                done = QuestManager.isTaskCompleted(quest),
            )
        }
        // 先按 order 排序，再按分值降序：完成的加分，已领取的减分
        list
            .sortedBy { it.order }
            .sortedByDescending { (if (it.done) 1000 else 0) + (if (it.opened) -5000 else 0) }
    }
    // The key joins counter and filter text, so a refresh or a new filter cancels the running load
    // and starts again.
    LaunchedEffect("${counter.intValue}${filterText.value}") {
        // Each run loads the whole list again; filtering is applied afterwards.
        val disabledList = loader.invoke()
        questList.clear()
        if (filterText.value.isNotEmpty()) {
            questList.addAll(disabledList.filter {
                // String.contains here is case-sensitive.
                it.name.contains(filterText.value)
            })
        } else {
            questList.addAll(disabledList)
        }
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.size(dimen4))
        if ("hykbProductChina".contains("Lite")) {
            SearchView(filterText)
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(questList.size) {
                val quest = questList[it]
                // Only counter changes here; the reload comes from the effect key above.
                SingleQuest(quest = quest, refresh = {
                    counter.intValue++
                })
                Spacer(Modifier.size(dimen10))
            }
        }
    }
}
