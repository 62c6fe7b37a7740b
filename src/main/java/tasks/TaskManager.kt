/*
 * Keeps state lists of collect, cost and charge quests and of sell packages, plus seven per-day
 * counters, for an event window that starts at a timestamp saved on the first qualifying refresh.
 * refreshTasks is the entry point: once unlock 17 is met and server time is valid, it stores the
 * start time if missing, may seed the first counter from the share count, then rebuilds every
 * list. Each list is restored from prefs when empty. It is then topped up from the pool with
 * entries whose day-reward window covers the current day index, trimmed, and written back. Red-dot
 * checks combine QuestManager completion with each quest's opened flag.
 */
package tasks

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.battle.SharedHolder
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.pool.RewardManager
import app.save.PrefsStore
import app.session.GuardedIntState
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import app.quest.QuestManager
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import report.EventTracker
import unlock.UnlockManager

object TaskManager {
    val collectTasks = mutableStateListOf<Quest>()
    val sells = mutableStateListOf<Sell>()
    val costTasks = mutableStateListOf<Quest>()
    val chargeTasks = mutableStateListOf<Quest>()

    /**
     * One persisted counter per event day. getCounter maps days 1 to 7 onto them and returns null
     * for any other day, so callers skip days outside that range.
     */
    val missionCounter1 = GuardedIntState("k9mn1_2")
    val missionCounter2 = GuardedIntState("k9mn2_2")
    val missionCounter3 = GuardedIntState("k9mn3_2")
    val missionCounter4 = GuardedIntState("k9mn4_2")
    val missionCounter5 = GuardedIntState("k9mn5_2")
    val missionCounter6 = GuardedIntState("k9mn6_2")
    val missionCounter7 = GuardedIntState("k9mn7_2")

    fun isCollectTask(task: Quest): Boolean = task.isCollectTask
    fun isCostTask(task: Quest): Boolean = task.isCostTask
    fun isChargeTask(task: Quest): Boolean = task.isChargeTask

    // 工具：list 中是否不存在某个 sell.id
    fun isSellAbsent(list: List<Sell>, sell: Sell): Boolean {
        // Matching is by id only, so a copy with different storage or flags still counts as
        // present.
        if (list.isEmpty()) return true
        return list.none { it.id == sell.id }
    }

    // 工具：list 中是否包含某个 quest.id
    fun containsQuest(list: List<Quest>, task: Quest): Boolean {
        if (list.isEmpty()) return false
        return list.any { it.id == task.id }
    }

    fun getCounter(day: Int): GuardedIntState? = when (day) {
        1 -> missionCounter1
        2 -> missionCounter2
        3 -> missionCounter3
        4 -> missionCounter4
        5 -> missionCounter5
        6 -> missionCounter6
        7 -> missionCounter7
        else -> null
    }

    /**
     * The flags come in a fixed order (collect, sell, cost, charge), so any reader indexing this
     * list depends on that order.
     */
    fun getRedDots(): List<Boolean> = listOf(
        hasUnopenedCollect(),
        hasPendingSell(),
        hasUnopenedCost(),
        hasUnopenedCharge()
    )

    /**
     * True when any quest in the three quest lists is completed but not yet opened. Sells are not
     * included.
     */
    fun hasUnreadQuest(): Boolean {
        return (collectTasks + costTasks + chargeTasks).any {
            QuestManager.isTaskCompleted(it) && !it.opened
        }
    }

    fun hasUnopenedCollect(): Boolean {
        return collectTasks.any {
            QuestManager.isTaskCompleted(it) && !it.opened
        }
    }

    fun hasPendingSell(): Boolean {
        return false
    }

    fun hasUnopenedCost(): Boolean {
        return costTasks.any {
            QuestManager.isTaskCompleted(it) && !it.opened
        }
    }

    fun hasUnopenedCharge(): Boolean {
        return chargeTasks.any {
            QuestManager.isTaskCompleted(it) && !it.opened
        }
    }

    fun refreshTasks() {
        val unlock = SharedHolder.instance.core.getUnlockById(17)


        if (UnlockManager.isUnlockMet(unlock) && TimeUtils.isTimeValid()) {
            // Zero means no start time is stored. The first refresh that passes both checks fixes
            // the start to the current server time, and later refreshes keep it.
            if (PrefsStore.getLong("p82p3") == 0L) {
                PrefsStore.putLong("p82p3", TimeUtils.getServerTimeMillis())
            }

            if (TimeUtils.daysSince(PrefsStore.getLong("p82p3")) <= 7) {
                val roleData = RewardManager
                // The share count is copied into the day-1 counter only while every counter is
                // still zero. For example, share count 3 with all counters at 0 sets day 1 to 3,
                // and this does not repeat once any counter is nonzero.
                if (roleData.shareCount.value > 0
                    && missionCounter1.value == 0
                    && missionCounter2.value == 0
                    && missionCounter3.value == 0
                    && missionCounter4.value == 0
                    && missionCounter5.value == 0
                    && missionCounter6.value == 0
                    && missionCounter7.value == 0
                ) {
                    missionCounter1.value = roleData.shareCount.value
                }
            }

            loadCollectTasks()
            loadCostTasks()
            loadChargeTasks()
            loadSells()
        }
    }

    fun isCounterReached(index: Int): Boolean {
        // The counter is picked by days since the stored start. Outside days 1 to 7 getCounter
        // gives null and the result is false.
        val counter = getCounter(TimeUtils.daysSince(PrefsStore.getLong("p82p3")))
        return counter != null && counter.value >= index
    }

    fun getCounterText(maxValue: Int): String {
        val counter = getCounter(TimeUtils.daysSince(PrefsStore.getLong("p82p3")))
        // Yields an empty string when no counter fits the current day. Otherwise, for example,
        // value 2 with maxValue 5 gives "2/5".
        return if (counter != null) "${counter.value}/$maxValue" else ""
    }

    fun consumeSell(sell: Sell) {
        // takeIf turns the -1 not-found index into null, so sells missing from the list are
        // ignored.
        val index = sells.indexOfFirst { it.id == sell.id }.takeIf { it >= 0 }
        if (index != null) {
            // The element is replaced with a copy, so the snapshot list registers the change, and
            // then the whole list is persisted.
            sells[index] = sells[index].copy(
                storage = sells[index].storage - 1
            )
            PrefsStore.putListWith("pmy63", sells, Sell.serializer())
        }
    }

    suspend fun purchaseSell(sell: Sell) {
        // Deducts the price in the currency of the first matching flag. A sell with none of these
        // flags is granted without any deduction.
        when {
            sell.isDiamondMoney -> RewardManager.addDiamonds(-sell.price)
            sell.isPvpMoney -> RewardManager.addPvpDiamonds(-sell.price)
            sell.isKeyMoney -> RewardManager.addKeys(-sell.price)
        }
        EventTracker.trackCombo(sell.id, sell.price, sell.priceType)
        val reward = sell.toAward()
        RewardManager.grantAward(reward)
        UiStateHolder.bonusAward.value = reward
        // Marks this sell id as bought in prefs before its stock is decreased.
        PrefsStore.putBoolean("s_)${sell.id}", true)
        consumeSell(sell)
    }

    fun isEventActive(): Boolean {
        if (!TimeUtils.isTimeValid()) return false
        // Active within seven days of the start, or before any start has been stored.
        return (TimeUtils.daysSince(PrefsStore.getLong("p82p3")) <= 7 ||
                PrefsStore.getLong("p82p3") == 0L) &&
                TimeUtils.isTimeValid()
    }

    fun isFeatureUnlocked(): Boolean {
        return UnlockManager.isUnlockMet(
            SharedHolder.instance.core.getUnlockById(17)
        )
    }

    fun loadChargeTasks() {
        syncTasks(
            snapTasks = chargeTasks,
            key = "k12p3",
            filter = { cfg -> isChargeTask(cfg) }
        )
    }

    fun loadCollectTasks() {
        syncTasks(
            snapTasks = collectTasks,
            key = "k99p3",
            filter = { cfg -> isCollectTask(cfg) }
        )
    }

    fun loadCostTasks() {
        syncTasks(
            snapTasks = costTasks,
            key = "k9lx3",
            filter = { cfg -> isCostTask(cfg) }
        )
    }

    fun loadSells() {
        if (!TimeUtils.isTimeValid()) return
        // Restores saved sells only into an empty list. Each is rebuilt from the current pool
        // entry with the saved storage, num and opened overlaid, and saved ids missing from the
        // pool are dropped.
        if (sells.isEmpty()) {
            val saved = PrefsStore.getListWith("pmy63", Sell.serializer())
            val mapped = saved.mapNotNull { savedSell ->
                SharedHolder.instance.core.sellPool.find { it.id == savedSell.id }?.copy(
                    storage = savedSell.storage,
                    num = savedSell.num,
                    opened = savedSell.opened
                )
            }
            sells.addAll(mapped)
        }

        val dayIndex = TimeUtils.daysSince(PrefsStore.getLong("p82p3"))
        val dayRewards = SharedHolder.instance.core.dayRewardPool

        // A new task package qualifies when the debug freeCamera flag is set, or when its
        // non-holiday day reward satisfies unlock <= day < disappear. For example, unlock 2 and
        // disappear 5 show it on days 2 to 4. Candidates are sorted by priority.
        val candidates = SharedHolder.instance.core.sellPool
            .filter { it.isNewTaskPackage }
            .filter {
                DebugFlagStore.freeCamera ||
                        dayRewards.filter { r -> !r.isHoliday() }
                            .find { r -> r.value == it.id }
                            ?.let { r -> r.unlock <= dayIndex && r.disappear > dayIndex } == true
            }
            .sortedWith(compareBy { it.priority })

        val addNew = candidates
            .filter { it.id !in sells.map { s -> s.id } }
            .filter {
                // Packages flagged isAifadian are skipped when the has_billing boolean resource is
                // false.
                !(it.isAifadian &&
                        !GameApp.instance.resources.getBoolean(R.bool.has_billing))
            }
        sells.addAll(addNew)

        // Anything not among the candidates is removed, restored entries included, before the list
        // is saved.
        sells.removeAll { t -> isSellAbsent(candidates, t) }
        PrefsStore.putListWith("pmy63", sells, Sell.serializer())
    }

    fun syncTasks(
        snapTasks: SnapshotStateList<Quest>,
        key: String,
        filter: (Quest) -> Boolean
    ) {
        if (!TimeUtils.isTimeValid()) return

        // Same restore step as loadSells: cached quests are rebuilt from gameTaskPool with done,
        // opened and needRemoveCount carried over.
        if (snapTasks.isEmpty()) {
            val cached = PrefsStore.getListWith(key, Quest.serializer())
            val mapped = cached.mapNotNull { saved ->
                SharedHolder.instance.core.gameTaskPool.find { it.id == saved.id }?.copy(
                    done = saved.done,
                    opened = saved.opened,
                    needRemoveCount = saved.needRemoveCount
                )
            }
            snapTasks.addAll(mapped)
        }

        val dayIndex = TimeUtils.daysSince(PrefsStore.getLong("p82p3"))
        val dayRewards = SharedHolder.instance.core.dayRewardPool
        val candidates = SharedHolder.instance.core.gameTaskPool
            .filter(filter)
            .filter {
                DebugFlagStore.freeCamera ||
                        dayRewards.filter { r -> !r.isHoliday() }
                            .find { r -> r.value == it.id }
                            ?.let { r -> r.unlock <= dayIndex && r.disappear > dayIndex } == true
            }

        // Only quests not yet present are added, sorted by order. Unless isMaxRecordQuest is set,
        // each starts needRemoveCount from a stored int keyed by type plus the nonzero subtypes.
        // For example, type 4 with subType [0, 2] yields suffix "_2".
        val finalList = candidates
            .filter { it.id !in snapTasks.map { t -> t.id } }
            .map {
                var need = 0
                if (!it.isMaxRecordQuest) {
                    val suffix = it.subType.map {
                        if (it == 0) "" else "_$it"
                    }.reduce { acc, s -> acc + s }
                    val key = "k_)az${it.type}$suffix"
                    need = PrefsStore.getInt(key, 0)

                }

                it.copy(needRemoveCount = need)
            }
            .sortedWith(compareBy { it.order })
        snapTasks.addAll(finalList)

        // Removal uses the opposite window test. Quests with no matching non-holiday reward entry
        // are therefore neither added nor removed here, and freeCamera turns removal off.
        val removeList = SharedHolder.instance.core.gameTaskPool
            .filter(filter)
            .filter {
                !DebugFlagStore.freeCamera &&
                        dayRewards.filter { r -> !r.isHoliday() }
                            .find { r -> r.value == it.id }
                            ?.let { r -> r.unlock > dayIndex || r.disappear <= dayIndex } == true
            }
        snapTasks.removeAll { t -> containsQuest(removeList, t) }

        PrefsStore.putListWith(key, snapTasks, Quest.serializer())
    }


    /**
     * Adds to the current event day's counter only when the feature is unlocked and time is valid.
     * Days outside 1 to 7 are ignored.
     */
    fun addCounter(value: Int) {
        if (!isFeatureUnlocked()) return
        if (!TimeUtils.isTimeValid()) return

        val day = TimeUtils.daysSince(PrefsStore.getLong("p82p3"))
        getCounter(day)?.apply { this.value += value }
    }
}
