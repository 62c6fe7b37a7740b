/*
 * Runs a holiday event tied to the launch date. It keeps seven per-day counters for the first
 * week, plus a quest list and a shop list. Both lists are rebuilt from the game's pools, restored
 * from prefs and then persisted again. refresh checks the ten-day window unless forced, then sets
 * up sign-in states, then rebuilds quests and then sells, in that order. The two lists are Compose
 * state lists returned directly, so the UI sees each change. Each rebuild lays saved progress over
 * the pool definitions, appends newly unlocked entries and drops entries outside their window.
 * Purchases change the sells list and write it back.
 */
package app.holiday

import androidx.compose.runtime.mutableStateListOf
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.pool.RewardManager
import app.quest.QuestManager
import report.EventTracker
import app.save.PrefsStore
import app.session.GuardedIntState
import app.state2.UiStateHolder
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

object HolidayEventManager {
    /**
     * Seven counters, one for each day since launch from 1 to 7. getCounterBySlot returns null for
     * any other day, so day 0 or day 8 onward has no counter.
     */
    private val counter1 = GuardedIntState("h9mn1_2")
    private val counter2 = GuardedIntState("h9mn2_2")
    private val counter3 = GuardedIntState("h9mn3_2")
    private val counter4 = GuardedIntState("h9mn4_2")
    private val counter5 = GuardedIntState("h9mn5_2")
    private val counter6 = GuardedIntState("h9mn6_2")
    private val counter7 = GuardedIntState("h9mn7_2")

    private val sells = mutableStateListOf<Sell>()
    private val quests = mutableStateListOf<Quest>()
    fun getSells()= sells
    fun getQuests() = quests

    fun refresh(force: Boolean = false) {
        // A forced refresh skips the window check, so the lists can be rebuilt outside the ten
        // days. Sign states are set up first because hasClaimableSign and claimSign read them.
        if (!isWithinTenDayWindow() && !force) return
        SignInManager.initSignStates()
        refreshQuests()
        refreshSells()
    }

    fun getCounter1() = counter1
    fun getCounter2() = counter2
    fun getCounter3() = counter3
    fun getCounter4() = counter4
    fun getCounter5() = counter5
    fun getCounter6() = counter6
    fun getCounter7() = counter7
    fun getCounterBySlot(slot: Int): GuardedIntState? {
        return when(slot){
            1-> counter1
            2-> counter2
            3-> counter3
            4-> counter4
            5-> counter5
            6-> counter6
            7-> counter7
            else -> null
        }
    }

    fun addToCounter(amount: Int) {
        if (isWithinOneWeek()) {
            // Adds only during the first week and only to today's counter; on a day with no
            // counter, such as day 0, the amount is dropped.
            getCounterBySlot(TimeUtils.getDaysSinceLaunch())?.let { it.value += amount }
        }
    }

    /**
     * 检查对应天数槽的 counter 值是否满足条件。
     */
    fun hasCounterAtLeast(requiredCount: Int): Boolean {
        val slot = TimeUtils.getDaysSinceLaunch()
        // When today has no counter, the requirement is treated as not met.
        val counter = getCounterBySlot(slot) ?: return false
        return counter.value >= requiredCount
    }

    fun getCounterText(requiredCount: Int): String {
        val slot = TimeUtils.getDaysSinceLaunch()
        // Returns empty text when today has no counter; otherwise a value of 3 against a
        // requirement of 5 reads "3/5".
        val counter = getCounterBySlot(slot) ?: return ""
        return "${counter.value}/$requiredCount"
    }

    /**
     * Returns a list of Booleans:
     * [claimable sign, unopened quest, HolidayLottery flag, false, false]
     */
    fun getStatusFlags(): List<Boolean> = listOf(
        SignInManager.hasClaimableSign(),
        hasUnopenedQuest(),
        HolidayLottery.isFlagUnset(),
        false,
        false,
    )


    fun refreshQuests() {
        // The list is restored from prefs only while it is empty in memory. Saved entries keep
        // their done, opened and needRemoveCount values but take every other field from the
        // current pool item. Saved ids no longer in the pool are dropped.
        if (quests.isEmpty()) {
            // Saved quests are stored encrypted in prefs
            val saved: List<Quest> = PrefsStore.cache["skjsyj1_2"]
                ?.takeIf { it.isNotEmpty() }
                ?.let { raw ->
                    CryptoHelper.decrypt(raw)?.replace(PrefsStore.prefixKey("skjsyj1_2"), "")?.let {
                        PrefsStore.json.decodeFromString(ListSerializer(Quest.serializer()).nullable, it)
                    }
                } ?: emptyList()
            val fresh = mutableListOf<Quest>()
            saved.forEach { savedItem ->
                val matchingPoolItem = SharedHolder.instance.core.gameTaskPool.firstOrNull { it.id == savedItem.id }
                matchingPoolItem?.copy(
                    done = savedItem.done,
                    opened = savedItem.opened,
                    needRemoveCount = savedItem.needRemoveCount,
                )?.let { fresh.add(it) }
            }
            quests.addAll(fresh)
        }
        val currentDay = TimeUtils.getDaysSinceLaunch()
        val allHolidayQuests = SharedHolder.instance.core.gameTaskPool.filter { it.isHolidayTask }
        val existingIds = quests.map { it.id }
        // Holiday quests not yet in the list are appended after the restored ones, sorted by order
        // among themselves.
        val missing = allHolidayQuests.filter { it.id !in existingIds }
        val withCounts = mutableListOf<Quest>()
        missing.forEach { q ->
            withCounts.add(
                q.copy(
                    needRemoveCount = if (q.isMaxRecordQuest) {
                        0
                    } else {
                        // Quests that are not max-record quests start with a stored count whose
                        // key is the type followed by "_n" for each non-zero subtype. For type 3
                        // with subtypes [0,5], the key ends in "3_5". A missing key gives 0.
                        PrefsStore.getInt(
                            "k_)az" + q.type + q.subType.map { st -> if (st == 0) "" else "_$st" }.reduce { acc, s -> acc + s },
                            0
                        )
                    }
                )
            )
        }
        quests.addAll(withCounts.sortedWith(QuestOrderComparator()))

        // A holiday quest counts as expired only when a matching holiday day reward exists and
        // today falls outside unlock (inclusive) to disappear (exclusive). With no matching
        // reward, the let yields null, which is not equal to false, so the quest stays. freeCamera
        // keeps every quest.
        val expiredQuests = SharedHolder.instance.core.gameTaskPool
            .filter { it.isHolidayTask && !DebugFlagStore.freeCamera && SharedHolder.instance.core.dayRewardPool.filter { rw -> rw.isHoliday() }.firstOrNull { rw -> rw.value == it.id }?.let { rw -> rw.unlock <= currentDay && rw.disappear > currentDay } == false }
        quests.removeAll { expiredQuests.containsQuestId(it) }
        PrefsStore.putListWith("skjsyj1_2", quests, Quest.serializer())
    }

    fun List<Quest>.containsQuestId(task: Quest): Boolean {
        if (this.isEmpty()) return false
        return this.any { it.id == task.id }
    }

    fun refreshSells() {
        // When server time is not valid, sells are neither restored, rebuilt nor persisted.
        if (!TimeUtils.isTimeValid()) return
        if (sells.isEmpty()) {
            // Saved storage, num and opened values are laid over the current pool definition;
            // saved ids that are absent from the pool are dropped.
            val saved = PrefsStore.getListWith("iex3ncvu_2", Sell.serializer())
            val fresh = mutableListOf<Sell>()
            saved.forEach { savedItem ->
                val matchingPoolItem = SharedHolder.instance.core.sellPool.firstOrNull { it.id == savedItem.id }
                matchingPoolItem?.copy(
                    storage = savedItem.storage,
                    num = savedItem.num,
                    opened = savedItem.opened,
                )?.let { fresh.add(it) }
            }
            sells.addAll(fresh)
        }
        val currentDay = TimeUtils.getDaysSinceLaunch()
        val holidaySells = SharedHolder.instance.core.sellPool
            .filter { it.isHoliday }
            .filter { sell ->
                if (DebugFlagStore.freeCamera) return@filter true
                val matchingReward = SharedHolder.instance.core.dayRewardPool.filter { it.isHoliday() }.firstOrNull { it.value == sell.id }
                // Sells check only unlock, not disappear, and a sell with no matching holiday
                // reward is never listed. freeCamera lists every holiday sell.
                matchingReward != null && matchingReward.unlock <= currentDay
            }
            .sortedWith(SellPriorityComparator())

        val existingIds = sells.map { it.id }
        sells.addAll(holidaySells.filter { it.id !in existingIds })

        // Every sell outside the currently unlocked set is removed; when that set is empty,
        // isSellNotListed removes all sells.
        sells.removeAll { holidaySells.isSellNotListed(it) }
        PrefsStore.putListWith("iex3ncvu_2", sells, Sell.serializer())
    }

    fun List<Sell>.isSellNotListed(task: Sell): Boolean {
        if (this.isEmpty()) return true
        return this.none { it.id == task.id }
    }

    /** Marks a sell item as purchased: deducts price, grants award, and persists. */
    suspend fun purchaseSell(sell: Sell) {
        // Price is deducted only for diamond or key currencies; any other price type deducts
        // nothing here.
        if (sell.isDiamondMoney) {
            RewardManager.addDiamonds(-sell.price)
        } else if (sell.isKeyMoney) {
            RewardManager.addKeys(-sell.price)
        }
        EventTracker.trackThreeArgs(sell.id, sell.price, sell.priceType)
        val award = sell.toAward()
        RewardManager.grantAward(award)
        UiStateHolder.bonusAward.value = award
        // The purchase flag is stored per sell id, separately from the storage count kept in the
        // list.
        PrefsStore.putBoolean("s_)" + sell.id, true)
        decrementSellStorage(sell)
    }

    /** Decrements storage count and persists the updated sell list. */
    fun decrementSellStorage(sell: Sell) {
        // A sell not found in the list is ignored and nothing is persisted. Otherwise storage 3
        // becomes 2 and the whole list is written back.
        val index = sells.indexOfFirst { it.id == sell.id }
        if (index >= 0) {
            sells[index] = sells[index].copy(storage = sells[index].storage - 1)
            PrefsStore.putListWith("iex3ncvu_2", sells, Sell.serializer())
        }
    }

    class QuestOrderComparator : Comparator<Quest> {
        override fun compare(o1: Quest, o2: Quest): Int {
            return o1.order.compareTo(o2.order)
        }
    }
    class SellPriorityComparator : Comparator<Sell> {
        override fun compare(sell1: Sell, sell2: Sell): Int {
            return sell1.priority.compareTo(sell2.priority)
        }
    }

    /**
     * A quest needs attention when QuestManager reports it complete but it has not been opened
     * yet.
     */
    fun hasUnopenedQuest(): Boolean = quests.any { QuestManager.isTaskCompleted(it) && !it.opened }
    fun isWithinTenDaysOfStart(): Boolean {
        if (!TimeUtils.isTimeValid()) return false
        // This check has only an upper bound, so any valid time before launch also passes, up to
        // launch plus 864,000,000 ms (ten days).
        return TimeUtils.getServerTimeMillis() <= TimeUtils.getLaunchDateMillis() + 10 * 86_400_000L
    }
    fun isWithinTenDayWindow(): Boolean {
        if (!TimeUtils.isTimeValid()) return false
        val now = TimeUtils.getServerTimeMillis()
        val start = TimeUtils.getLaunchDateMillis()
        // Both ends are inclusive, from the launch instant through exactly ten days later.
        return now in start..start + 10 * 86_400_000L
    }
    fun isWithinOneWeek(): Boolean {
        if (!TimeUtils.isTimeValid()) return false
        val now = TimeUtils.getServerTimeMillis()
        val start = TimeUtils.getLaunchDateMillis()
        return now in start..start + 7 * 86_400_000L
    }
    fun isOnlyInTenDayWindow(): Boolean {
        // True from just after seven days up to ten days after launch.
        return isWithinTenDayWindow() && !isWithinOneWeek()
    }
}
