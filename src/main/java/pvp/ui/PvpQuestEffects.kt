/*
 * Drives the PVP quest screen with two suspend tasks. One is a loop that publishes the
 * milliseconds left until server midnight and bumps a counter when that time runs out. The other
 * is a loader that refreshes quests, marks each one done or not, then sorts and filters them into
 * an observable list. The loop ends only when its coroutine is cancelled.
 */
package pvp.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.codec.TimeUtils
import app.quest.QuestManager
import com.pelsalio.core.model.Quest
import kotlinx.coroutines.delay
import pvp.PvpManager2

class PvpQuestEffects {


    /**
     * 任务刷新剩余时间倒计时
     */
    internal class QuestCountdown(
        private val timer: MutableState<Long>,
        private val state: MutableIntState,
    ) : suspend () -> Unit {
        override suspend fun invoke() {
            TimeUtils.syncNetTime()
            // If the time is still invalid after syncing, the countdown never starts and the timer
            // keeps its previous value.
            if (!TimeUtils.isTimeValid()) {
                return
            }
            while (true) {
                timer.value = TimeUtils.getMillisUntilMidnight(TimeUtils.getServerTimeMillis())
                // Within the last second, wait it out and then bump the counter so that anything
                // keyed on it can reload.
                if (timer.value <= 1000) {
                    delay(1000L)
                    state.intValue++
                }
                delay(500L)
            }
        }
    }

    /**
     * 任务列表加载
     */
    internal class QuestListLoader(
        private val list: SnapshotStateList<Quest>,
        private val state: MutableState<String>,
    ) : suspend () -> Unit {
        override suspend fun invoke() {
            // 更新当前时间
            if (!TimeUtils.isTimeValid()) {
                TimeUtils.syncNetTime()
            }
            PvpManager2.loadSelectedAllies()
            QuestManager.refreshAll()
            // Sort by order first; the stable second sort then groups quests by done and opened
            // while keeping that order inside each group.
            val tempList = QuestManager.pvpTasks.map { quest ->
                quest.copy(done = QuestManager.isTaskCompleted(quest))
            }.sortedWith(QuestOrderComparator()).sortedWith(QuestDoneComparator())
            list.clear()
            if (state.value.isNotEmpty()) {
                list.addAll(tempList.filter { it.name.contains(state.value) })
            } else {
                list.addAll(tempList)
            }
        }
    }

    internal class QuestOrderComparator : Comparator<Quest> {
        override fun compare(
            lhs: Quest,
            rhs: Quest,
        ) = lhs.order.compareTo(rhs.order)
    }

    internal class QuestDoneComparator : Comparator<Quest> {
        override fun compare(
            lhs: Quest,
            rhs: Quest,
        ) = ((if (rhs.done) 1000 else 0) + (if (rhs.opened) -5000 else 0)).compareTo((if (lhs.done) 1000 else 0) + (if (lhs.opened) -5000 else 0))
    }
}
