/*
 * Drives a timed draw activity taken from the enabled config rows and judged against server time.
 * A season change resets the saved counters ("mdp_1" pity progress, "mdt_1" total draws, "mdg_1"
 * game progress) and empties the saved task, rank-task and package lists. refreshAll then rebuilds
 * those lists by merging config rows with their saved copies and writes them back. Draws go
 * through drawAndGrant, which wraps drawAwardsCollector and melmeZoRefresher between tryStartDraw
 * and clearDrawFlag, and rank lists are fetched per season with a ten-second throttle.
 */
package award

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import api.ServerApi
import app.battle.SharedHolder
import app.codec.AppInfo
import app.codec.TimeUtils
import app.pool.RewardManager
import app.quest.QuestManager
import app.quest.QuestType
import app.save.PrefsStore
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.DrawType
import com.pelsalio.core.model.MelmeZoActivity
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.toAward
import kotlinx.serialization.builtins.ListSerializer
import rank.RankData
import timber.log.Timber
import unlock.UnlockManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Random

/**
 * The monthly draw (monthlydrawactivity.txt): its time window and settlement, the coupon draws with
 * their pity, the season's tasks, rank tasks, packages (sell type 32) and ranks.
 */
object MelmeZoManager {
    val drawingState = mutableStateOf(false)
    val rankListState = mutableStateOf<List<RankData>>(emptyList())
    val specialRankState = mutableStateOf<List<RankData>>(emptyList())
    val sellList = mutableStateListOf<Sell>()
    private val taskList = mutableStateListOf<Quest>()
    private val rankTaskList = mutableStateListOf<Quest>()
    private var lastRankRefresh = 0L
    private var lastSpecialRankRefresh = 0L

    /**
     * This is recomputed on every access, so each time check sees the current config; only rows
     * with enabled == 1 take part.
     */
    private val pool get() = SharedHolder.instance.core.melmeZoActivityPool.filter { it.enabled == 1 }
    private fun now() = TimeUtils.getServerTimeMillis()
    private fun MelmeZoActivity.startMillis() = TimeUtils.parseDateTime(startTime)
    private fun MelmeZoActivity.endMillis() = TimeUtils.parseDateTime(endTime)

    /** In its draw period. */
    fun activeActivity(): MelmeZoActivity? =
        if (!TimeUtils.isTimeValid()) null else pool.firstOrNull { now() in it.startMillis()..it.endMillis() }

    /** In its draw period or in the settlement days after it. */
    fun currentActivity(): MelmeZoActivity? = if (!TimeUtils.isTimeValid()) null else
        pool.firstOrNull { now() in it.startMillis()..it.endMillis() + AwardChecker.THREE_DAYS_MILLIS }

    fun getCurrentActivity(): MelmeZoActivity? = currentActivity()
    val activity: MelmeZoActivity? get() = currentActivity()
    fun findDrawableActivity(): MelmeZoActivity? = activeActivity()

    /** The latest activity that has ended. */
    fun lastActivity(): MelmeZoActivity? =
        if (!TimeUtils.isTimeValid()) null else pool.filter { it.endMillis() < now() }.maxByOrNull { it.endMillis() }

    fun getFallbackActivity(): MelmeZoActivity? = lastActivity()

    fun isDrawActive(): Boolean = activeActivity() != null
    /**
     * True only in the three days after the draw period ends: with the end at T, at T plus one day
     * activeActivity is null while currentActivity still finds the row.
     */
    fun isInSettlement(): Boolean = currentActivity() != null && activeActivity() == null
    fun isDrawAvailable(): Boolean = currentActivity() != null
    fun isRankAvailable(): Boolean = currentActivity() != null
    fun isTaskAvailable(): Boolean = isDrawActive()

    fun isCurrentActivityUnlocked(): Boolean {
        val current = currentActivity() ?: return false
        // unlockId 0 means there is no requirement; a lookup that throws or finds nothing is also
        // treated as unlocked.
        if (current.unlockId == 0) return true
        val unlock = runCatching { SharedHolder.instance.core.getUnlockById(current.unlockId) }.getOrNull() ?: return true
        return UnlockManager.isUnlockMet(unlock)
    }

    fun getDrawEndMillis(): Long = currentActivity()?.endMillis() ?: 0L
    fun getSettlementEndMillis(): Long = getDrawEndMillis() + AwardChecker.THREE_DAYS_MILLIS

    /** Resets the season's counters and lists when another season starts. */
    fun syncSeasonStatic(activity: MelmeZoActivity) {
        // A fresh install reads 0 here, so an activity of season 0 never triggers the reset.
        if (PrefsStore.getInt("mds_1") == activity.season) return
        // The new season is stored first, then the counters are zeroed and the saved lists
        // emptied, so the next refresh builds every list from config alone.
        PrefsStore.putInt("mds_1", activity.season)
        PrefsStore.putInt("mdp_1", 0)
        PrefsStore.putInt("mdt_1", 0)
        PrefsStore.putInt("mdg_1", 0)
        taskList.clear()
        rankTaskList.clear()
        sellList.clear()
        PrefsStore.putListWith("mdtask_1", emptyList(), Quest.serializer())
        PrefsStore.putListWith("mdrtask_1", emptyList(), Quest.serializer())
        PrefsStore.putListWith("mdsell_1", emptyList(), Sell.serializer())
    }

    val totalDraws: Int get() = PrefsStore.getInt("mdt_1")

    val remainingDrawsToPity: Int
        get() {
            // The pity count is the largest drawNum among the draw-type rows of this draw type.
            // With drawNum 50 and 38 pity draws stored, 12 remain, and the result never drops
            // below 0.
            val pity = currentActivity()?.let { pityType(it) } ?: return 0
            return (pity.drawNum - PrefsStore.getInt("mdp_1")).coerceAtLeast(0)
        }

    /** The player's 1-based place in the rank shown, or 0. */
    val rankIndex: Int
        get() {
            // The special rank is used when it has any rows. indexOfFirst gives -1 when the player
            // is missing, so the result is 0, while the third row gives 3.
            val list = specialRankState.value.ifEmpty { rankListState.value }
            return list.indexOfFirst { it.userId == GameApp.instance.currentUserId } + 1
        }

    val showItems: List<Award>
        get() = currentActivity()?.showItem?.map { SharedHolder.instance.core.getPoolById(it).toAward() } ?: emptyList()

    fun buildShowcaseAward(): Award = showItems.toAward()

    fun buildTipsText(): String {
        val current = currentActivity() ?: return ""
        val items = SharedHolder.instance.core.drawPool.filter { it.type == current.drawType }
        // A zero rate sum is replaced by 1 so the percentages never divide by zero; rates 0.2 and
        // 0.6 print as 25.00% and 75.00%.
        val total = items.sumOf { it.rate }.takeIf { it > 0 } ?: 1.0
        val lines = items.map { "${it.quality}: ${"%.2f".format(it.rate * 100 / total)}%" }
        val pity = pityType(current)?.drawNum ?: 0
        return (lines + "${GameApp.instance.getWrapString(R.string.monthly_draw_probability_pity)} $pity").joinToString("\n")
    }

    /** The draw-type row whose draw count makes the pity of this activity's draw type. */
    private fun pityType(activity: MelmeZoActivity): DrawType? =
        SharedHolder.instance.core.drawTypePool.filter { it.type == activity.drawType }.maxByOrNull { it.drawNum }

    /** One ally coupon a draw. */
    fun toDrawCount(num: Int): Int = num

    /** Keys that cover the coupons missing for [num] draws. */
    fun calcAllyCouponCost(num: Int): Int =
        (toDrawCount(num) - RewardManager.couponAlly.value).coerceAtLeast(0) * SharedHolder.instance.core.allyCouponRate

    /**
     * Either the coupons cover every draw or the keys cover the shortfall: with 4 coupons and a
     * rate of 5, ten draws need 6 × 5 = 30 keys.
     */
    fun hasEnoughCoupons(num: Int): Boolean =
        RewardManager.couponAlly.value >= toDrawCount(num) || RewardManager.keys.value >= calcAllyCouponCost(num)

    private fun drawRandom(index: Int): Random {
        // The seed mixes the user id's character sum, the saved total draw count and the draw
        // index. The same user, total and index always give the same Random, so the results change
        // only after "mdt_1" moves.
        val charSum = (GameApp.instance.currentUserId ?: "no user").sumOf { it.code }
        return Random(charSum + PrefsStore.getInt("mdt_1").toLong() * 3301 + index * 40503L)
    }

    fun drawAwardForType(index: Int, drawType: DrawType): Award =
        SharedHolder.instance.core.getPoolById(drawType.drawReward).toAward(random = drawRandom(index))

    fun drawAwardForActivity(index: Int, activity: MelmeZoActivity): Award {
        val items = SharedHolder.instance.core.drawPool.filter { it.type == activity.drawType }
        val random = drawRandom(index)
        // This is a weighted pick over the cumulative rates. With rates 1 and 3, a roll of 2.5
        // passes 1 and falls under 4, so the second item's pool is drawn with the same Random
        // continuing.
        val roll = random.nextDouble() * items.sumOf { it.rate }
        var reached = 0.0
        items.forEach { item ->
            reached += item.rate
            if (roll < reached) return SharedHolder.instance.core.getPoolById(item.pool).toAward(random = random)
        }
        return Award()
    }

    /** Draws [count] times without paying, grants the cards and counts the draws (the debug page). */
    suspend fun performDraw(count: Int): Award? {
        val current = findDrawableActivity() ?: return null
        // The identity settle charges nothing, so only the cards drawn are granted.
        return drawAndGrant(count, current) { it }
    }

    /** Draws [count] times, grants what [settle] makes of the cards drawn, counts the draws; null while another draw runs. */
    private suspend fun drawAndGrant(count: Int, current: MelmeZoActivity, settle: (Award) -> Award): Award? {
        // A refused start returns null. The finally clears the draw flag whether the draw returns
        // or throws, so a failure does not block later draws.
        if (!tryStartDraw(count, current)) return null
        try {
            val before = totalDraws
            // Pity progress comes from "mdp_1"; when this draw type has no row, a default
            // DrawType() is passed.
            val (award, fails) = drawAwardsCollector(PrefsStore.getInt("mdp_1"), count, pityType(current) ?: DrawType(), current)
            RewardManager.grantAward(settle(award))
            melmeZoRefresher(fails, before, count, current)
            // The unsettled award is returned, so callers see only what was drawn, not the coupon
            // and key costs that settle folded in.
            return award
        } finally {
            clearDrawFlag()
        }
    }

    /** Pays coupons (keys for the missing ones), draws, grants and shows the result. */
    suspend fun performDrawBatch(count: Int) {
        val current = findDrawableActivity() ?: return
        // Both checks come before any draw, so a short balance draws nothing.
        if (!hasEnoughCoupons(count)) return
        val award = drawAndGrant(count, current) { award ->
            val coupons = toDrawCount(count).coerceAtMost(RewardManager.couponAlly.value)
            val keys = calcAllyCouponCost(count)
            award.copy(couponAlly = award.couponAlly - coupons, key = award.key - keys)
        } ?: return
        UiStateHolder.luckyAward.value = award
        uploadRank()
    }

    private fun uploadRank() {
        // This runs on the IO dispatcher apart from the caller, and any exception from
        // initCoroutine is logged rather than thrown back into the draw.
        GameApp.globalScope.launch(Dispatchers.IO) {
            try {
                initCoroutine()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    suspend fun fetchProfile(): RankData = RankData(
        time = now(),
        versionCode = AppInfo.getVersionCode(),
        userName = GameApp.instance.userName ?: GameApp.instance.getWrapString(R.string.not_login),
        userId = GameApp.instance.currentUserId ?: "0",
        platformChannel = GameApp.instance.resources.getString(R.string.platform_channel),
        melmeZoNum = totalDraws,
        melmeZoSeason = currentActivity()?.season ?: 0,
        season = currentActivity()?.season ?: 0,
    )

    /** Game progress made while the draw runs feeds its tasks. */
    fun addDrawProgress(value: Int) {
        // Progress outside the draw period is not counted, and that includes the settlement days.
        if (isDrawActive()) PrefsStore.increaseInt("mdg_1", value)
    }

    fun getQuestProgress(task: Quest): Int = when (task.type) {
        QuestType.DRAW.code -> totalDraws
        QuestType.GAME_PROGRESS.code -> PrefsStore.getInt("mdg_1")
        else -> PrefsStore.getInt("k_)az" + task.type + task.subType.joinToString("") { if (it == 0) "" else "_$it" }) -
            task.needRemoveCount
    }

    fun parseRankList(text: String): List<RankData> =
        PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()), text)

    suspend fun refreshRankList(force: Boolean = false, season: Int) {
        // Within ten seconds of the last attempt the call is skipped unless forced. The time is
        // stored before fetching, so a failed fetch also waits out the interval.
        if (!force && now() - lastRankRefresh < AwardChecker.TEN_SECONDS_MILLIS) return
        lastRankRefresh = now()
        try {
            syncDrawState(fetchChannelRank(season))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun refreshSpecialRankList(force: Boolean = false, season: Int) {
        if (!force && now() - lastSpecialRankRefresh < AwardChecker.TEN_SECONDS_MILLIS) return
        lastSpecialRankRefresh = now()
        try {
            syncAltState(fetchChannelSolidRank(season))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun drawCurrentActivity(live: Int) {
        currentActivity()?.let { refreshRankList(live > 0, it.season) }
    }

    suspend fun drawRankReward(live: Int) {
        (currentActivity() ?: lastActivity())?.let { refreshSpecialRankList(live > 0, it.season) }
    }

    fun refreshAll(isForce: Boolean = false) {
        val current = currentActivity() ?: return
        // The season check runs only when forced or when no tasks are held yet, as on the first
        // refresh after start.
        if (isForce || taskList.isEmpty()) syncSeasonStatic(current)
        refreshTaskList()
        refreshRankTaskList()
        refreshSellList()
    }

    fun getTaskList(): MutableList<Quest> = taskList
    fun getRankTaskList(): MutableList<Quest> = rankTaskList

    fun refreshTaskList() {
        val current = currentActivity() ?: return
        val tasks = SharedHolder.instance.core.gameTaskPool.filter { it.taskType == current.taskType }
        val saved = PrefsStore.getListWith("mdtask_1", Quest.serializer())
        taskList.clear()
        // A saved copy keeps its done, opened and baseline fields, and it becomes done once its
        // progress reaches num during the draw period; done never reverts. A task new to the save
        // gets baseline 0 for DRAW and GAME_PROGRESS, whose counters are per season. Other types
        // get the current counter, so only later progress counts.
        taskList.addAll(tasks.map { task ->
            saved.firstOrNull { it.id == task.id }?.let { task.copy(done = it.done, opened = it.opened, needRemoveCount = it.needRemoveCount) }
                ?.let { it.copy(done = it.done || (isTaskAvailable() && getQuestProgress(it) >= it.num)) }
                ?: task.copy(needRemoveCount = if (task.type == QuestType.DRAW.code || task.type == QuestType.GAME_PROGRESS.code) 0
                else getQuestProgress(task))
        }.sortedBy { it.order })
        // The list is saved back right away, so baselines taken now survive a restart.
        PrefsStore.putListWith("mdtask_1", taskList, Quest.serializer())
    }

    fun refreshRankTaskList() {
        val current = currentActivity() ?: return
        val tasks = SharedHolder.instance.core.gameTaskPool
            .filter { it.isMelmeZoRankTask && it.id in current.rankRewardStartId..current.rankRewardEndId }
        val saved = PrefsStore.getListWith("mdrtask_1", Quest.serializer())
        rankTaskList.clear()
        rankTaskList.addAll(tasks.map { task ->
            saved.firstOrNull { it.id == task.id }?.let { task.copy(done = it.done, opened = it.opened) } ?: task
        }.sortedBy { it.order })
        PrefsStore.putListWith("mdrtask_1", rankTaskList, Quest.serializer())
    }

    private fun refreshSellList() {
        val current = currentActivity() ?: return
        val saved = PrefsStore.getListWith("mdsell_1", Sell.serializer())
        val sells = SharedHolder.instance.core.sellPool.filter { it.isMelmeZo && it.id in current.giftSellIds }
        sellList.clear()
        // Stock, count and opened flag come from the save, so purchases persist across refreshes
        // while the other fields follow the config.
        sellList.addAll(sells.map { sell ->
            saved.firstOrNull { it.id == sell.id }?.let { sell.copy(storage = it.storage, num = it.num, opened = it.opened) } ?: sell
        })
        PrefsStore.putListWith("mdsell_1", sellList, Sell.serializer())
    }

    /** A rank task is done in the settlement when the player's place falls in its tier (up to num). */
    fun isRankTaskDone(task: Quest): Boolean {
        if (!isInSettlement()) return false
        val place = rankIndex
        if (place <= 0) return false
        // The tier is the rank task with the smallest num that still covers the place. With nums
        // 1, 3 and 10, place 2 picks the task with num 3, and place 11 picks none.
        val tier = rankTaskList.filter { it.num >= place }.minByOrNull { it.num } ?: return false
        return tier.id == task.id
    }

    fun getTaskProgressText(task: Quest): String =
        if (task.isMelmeZoRankTask) (if (rankIndex > 0) "$rankIndex" else "-") + "/" + task.num
        else "${getQuestProgress(task)}/${task.num}"

    fun hasClaimableTask(): Boolean = taskList.any { !it.opened && QuestManager.isTaskCompleted(it) }
    fun hasClaimableRankTask(): Boolean =
        isCurrentActivityUnlocked() && rankTaskList.any { !it.opened && isRankTaskDone(it) }

    fun hasRankReward(): Boolean = rankTaskList.isNotEmpty()
    fun hasPendingRewards(): Boolean = LorviDorManager.getSeasonPasses().isNotEmpty()
    fun hasSellItems(): Boolean = sellList.isNotEmpty()
    fun hasFreeGiftSell(): Boolean = sellList.any { it.isFreeGift && it.storage > 0 }

    /** A package bought with in-game money, free or after an ad. */
    suspend fun buySellItem(sell: Sell) {
        // Diamond and key prices are deducted here; other money types deduct nothing in this
        // method.
        if (sell.isDiamondMoney) {
            RewardManager.addDiamonds(-sell.price)
        } else if (sell.isKeyMoney) {
            RewardManager.addKeys(-sell.price)
        }
        val award = sell.toAward()
        RewardManager.grantAward(award)
        UiStateHolder.bonusAward.value = award
        purchaseSellById(sell.id)
    }

    /** Books a package (or the mini pass) as bought; the award itself is granted by the caller. */
    fun purchaseSellById(sellId: Int) {
        // This is called for any id before the list lookup, so an id with no package row here is
        // still marked.
        LorviDorManager.markSeasonUnlocked(sellId)
        val index = sellList.indexOfFirst { it.id == sellId }
        if (index < 0) return
        // The element is replaced with a copy so the state list notifies its observers, and the
        // list is saved so the lower stock survives a restart.
        sellList[index] = sellList[index].copy(storage = sellList[index].storage - 1)
        PrefsStore.putListWith("mdsell_1", sellList, Sell.serializer())
    }
}
