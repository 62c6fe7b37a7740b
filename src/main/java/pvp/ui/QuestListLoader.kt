/*
 * Builds the PvP2 quest list by syncing network time when needed, refreshing quest data and
 * marking each quest done from the manager. It then sorts the quests and writes them into the
 * Compose list, filtered by search text when that text is non-empty.
 */
package pvp.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.codec.TimeUtils
import app.quest.QuestManager
import com.pelsalio.core.model.Quest
import pvp.PvpManager

/**
 * 任务列表加载器
 * 从 QuestManager 获取 Pvp2 任务并排序/过滤后加载到列表中
 */
object QuestListLoader {

    suspend fun load(
        quests: SnapshotStateList<Quest>,
        searchText: MutableState<String>
    ) {
        // 确保时间和联盟数据
        if (!TimeUtils.isTimeValid()) {
            TimeUtils.syncNetTime()
        }
        PvpManager.loadSelectedAllyIds()
        QuestManager.refreshAll()
        // Quests are sorted by order first and then by the done comparator; because sortedWith is
        // stable, quests stay in order within each done/opened group.
        val all = QuestManager.pvp2Tasks.map { quest ->
            quest.copy(done = QuestManager.isTaskCompleted(quest))
        }.sortedWith(QuestOrderComparator())
            .sortedWith(QuestDoneComparator())
        quests.clear()
        if (searchText.value.isNotEmpty()) {
            // The filter uses a case-sensitive contains on the quest name, so an empty search adds
            // every quest.
            quests.addAll(all.filter { it.name.contains(searchText.value) })
        } else {
            quests.addAll(all)
        }
    }

    internal class QuestOrderComparator : Comparator<Quest> {
        override fun compare(o1: Quest, o2: Quest): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    internal class QuestDoneComparator : Comparator<Quest> {
        /**
         * The comparator compares o2's key with o1's, so higher keys come first: done and unopened
         * (1000), then neither (0), then done and opened (-4000), then opened only (-5000).
         */
        override fun compare(o1: Quest, o2: Quest): Int {
            return compareValues(
                (if (o2.done) 1000 else 0) + (if (o2.opened) -5000 else 0),
                (if (o1.done) 1000 else 0) + (if (o1.opened) -5000 else 0)
            )
        }
    }
}
