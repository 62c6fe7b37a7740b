/*
 * Runs two weekly turntable draws, a cheap one and an expensive one, and keeps their state in
 * Compose state objects that are mirrored into encrypted entries in PrefsStore. loadState must run
 * first: it sets the timestamps, restores the picked indices and, when the computed week changes,
 * clears picks, counters and gifts. A draw is two steps: rollCheapAward or rollExpensiveAward
 * chooses a table entry from the current counters, then addCheapPick or addExpensivePick records
 * it. Recording the pick moves the counters and so changes the seed of the next roll. Separately,
 * the lottery gift list is rebuilt from the sell pool and saved after each refresh.
 */
package lottery

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.pool.RewardManager
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.TurnTable
import com.pelsalio.core.model.toAward
import kotlin.random.Random
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import report.EventTracker
import unlock.UnlockManager

object LotteryManager {

    val dialogVisible = mutableStateOf(false)
    /**
     * Positions in the full cheap turntable list that have already been drawn this cycle,
     * persisted under w90l3; rolls and costs both read it.
     */
    val cheapPicked = mutableStateListOf<Int>()
    val expensivePicked = mutableStateListOf<Int>()
    val lotteryGifts = mutableStateListOf<Sell>()
    /**
     * Mirrors the int stored under p95e3 and is only changed by loadState.
     */
    val cycle = mutableStateOf(0)

    /**
     * Position i here matches cheapTurnTables[i], because both filter the same pool with the same
     * predicate; the roll relies on that alignment.
     */
    val cheapAwards: List<Award>
        get() {
            val slot = rewardSlot
            return SharedHolder.instance.core.turnTablePool
                .filter { it.isCheap() }
                .map { turnTable ->
                    when (slot) {
                        0 -> turnTable.reward1
                        1 -> turnTable.reward2
                        2 -> turnTable.reward3
                        3 -> turnTable.reward4
                        else -> 0
                    }
                }
                .map { if (it == 0) Award() else SharedHolder.instance.core.getPoolById(it).toAward() }
        }

    val cheapTurnTables: List<TurnTable>
        get() = SharedHolder.instance.core.turnTablePool.filter { it.isCheap() }

    val expensiveAwards: List<Award>
        get() {
            val slot = rewardSlot
            return SharedHolder.instance.core.turnTablePool
                .filter { it.isExpensive() }
                .map { turnTable ->
                    when (slot) {
                        0 -> turnTable.reward1
                        1 -> turnTable.reward2
                        2 -> turnTable.reward3
                        3 -> turnTable.reward4
                        else -> 0
                    }
                }
                .map { if (it == 0) Award() else SharedHolder.instance.core.getPoolById(it).toAward() }
        }

    val expensiveTurnTables: List<TurnTable>
        get() = SharedHolder.instance.core.turnTablePool.filter { it.isExpensive() }

    /**
     * Whole weeks between now and the pb2ez timestamp, modulo 4, pick which of the four reward
     * columns is shown, so the column rotates weekly.
     */
    val rewardSlot: Int
        get() = (TimeUtils.weeksBetween(TimeUtils.getServerTimeMillis(), PrefsStore.getLong("pb2ez", 0L))) % 4

    /**
     * The cost rises with each pick; for costs [10, 20, 30] and 5 picks, getOrNull(5) is null, so
     * the last cost of 30 is charged.
     */
    val cheapLotteryCost: Int
        get() = SharedHolder.instance.core.cheapLotteryCosts
            .getOrNull(cheapPicked.size) ?: SharedHolder.instance.core.cheapLotteryCosts.last()

    val expensiveLotteryCost: Int
        get() = SharedHolder.instance.core.expensiveLotteryCosts
            .getOrNull(expensivePicked.size) ?: SharedHolder.instance.core.expensiveLotteryCosts.last()

    /**
     * During the trial window the cheap draw stays available until its opened flag a0p6x1 is set;
     * after the window the expensive flag a0p6x2 decides. The add methods set these flags and a
     * new cycle clears them.
     */
    fun isLotteryAvailable(): Boolean {
        val withinTrial = isWithinTrialPeriod()
        return when {
            withinTrial && !PrefsStore.getBoolean("a0p6x1", false) -> true
            !withinTrial && !PrefsStore.getBoolean("a0p6x2", false) -> true
            else -> false
        }
    }

    fun isCheapNotOpened(): Boolean = !PrefsStore.getBoolean("a0p6x1", false)

    fun isExpensiveNotOpened(): Boolean = !PrefsStore.getBoolean("a0p6x2", false)

    fun isWithinTrialPeriod(): Boolean {
        val registered = PrefsStore.getLong("p12e3", 0L)
        // A zero start time, meaning loadState has not stored one yet, counts as inside the trial.
        if (registered == 0L) return true
        if (DebugFlagStore.freeCamera) return false
        // Five days from the cycle start
        return TimeUtils.getServerTimeMillis() - registered < 432000000L
    }

    fun isEighteenUnlocked(): Boolean {
        val unlock = SharedHolder.instance.core.getUnlockById(18)
        return UnlockManager.isUnlockMet(unlock) && TimeUtils.isTimeValid()
    }

    fun hasCheapSlots(): Boolean = cheapPicked.size < 8

    fun hasExpensiveSlots(): Boolean = expensivePicked.size < 8

    /**
     * At most 50 resets per cycle; loadState sets the counter back to 0 when a new week begins.
     */
    fun isCheapResetAvailable(): Boolean = PrefsStore.getInt("w90lmn1", 0) < 50

    fun isExpensiveResetAvailable(): Boolean = PrefsStore.getInt("w90lmnx", 0) < 50

    /**
     * Raising the reset count and zeroing the draw counter both change the seed that
     * rollCheapAward uses after the reset.
     */
    fun resetCheapLottery() {
        publishStatus(GameApp.instance.getWrapString(R.string.lottery_reset))
        PrefsStore.increaseInt("w90lmn1", 1)
        PrefsStore.putInt("loxxjn1", 0)
        cheapPicked.clear()
        PrefsStore.putRaw(
            "w90l3",
            CryptoHelper.encryptContent(Json.encodeToString<List<Int>>(cheapPicked)) ?: ""
        )
    }

    fun resetExpensiveLottery() {
        publishStatus(GameApp.instance.getWrapString(R.string.lottery_reset))
        PrefsStore.increaseInt("w90lmnx", 1)
        PrefsStore.putInt("loxxjn2", 0)
        expensivePicked.clear()
        PrefsStore.putRaw(
            "w90l1",
            CryptoHelper.encryptContent(Json.encodeToString<List<Int>>(expensivePicked)) ?: ""
        )
    }

    fun refreshLotteryGifts() {
        // Saved gifts are read only while the in-memory list is empty, so repeated calls keep the
        // current objects.
        if (lotteryGifts.isEmpty()) {
            val raw = PrefsStore.cache["pxj73"] as String?
            val loaded = raw?.takeIf { it.isNotEmpty() }?.let {
                // The stored plaintext carries a key prefix that has to be stripped before JSON
                // decoding; a failed decrypt or empty value gives an empty list.
                CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("pxj73"), "")?.let { text ->
                    PrefsStore.json.decodeFromString<List<Sell>?>(text)
                } ?: emptyList()
            } ?: emptyList()
            // Restore saved gifts from the current pool, keeping their saved progress
            val existing = loaded.mapNotNull { saved ->
                val pool = SharedHolder.instance.core.sellPool.find { it.id == saved.id }
                // Saved gifts whose id is gone from the sell pool are dropped, and kept ones take
                // fresh pool data plus the saved storage, num and opened values.
                pool?.copy(storage = saved.storage, num = saved.num, opened = saved.opened)
            }
            lotteryGifts.addAll(existing)
        }

        // Adds flagged pool gifts that are not yet listed, in ascending priority, after the
        // existing ones, and then saves the whole list again.
        val available = SharedHolder.instance.core.sellPool
            .filter { it.isLotteryGift }
            .filter { gift -> gift.id !in lotteryGifts.map { it.id } }
            .sortedWith(SellPriorityComparator())
        lotteryGifts.addAll(available)

        PrefsStore.putRaw(
            "pxj73",
            CryptoHelper.encryptContent(Json.encodeToString<List<Sell>>(lotteryGifts)) ?: ""
        )
    }

    fun addCheapPick(index: Int) {
        // The opened flag is set before the pick is stored, so isLotteryAvailable turns false for
        // this kind from the first draw on.
        PrefsStore.putBoolean("a0p6x1", true)
        PrefsStore.increaseInt("loxxjn1", 1)
        cheapPicked.add(index)
        PrefsStore.putRaw(
            "w90l3",
            CryptoHelper.encryptContent(Json.encodeToString<List<Int>>(cheapPicked)) ?: ""
        )
        // The eighth pick empties the table at once while resets remain; once 50 resets are used,
        // the picks stay full and hasCheapSlots returns false.
        if (cheapPicked.size >= 8 && isCheapResetAvailable()) {
            resetCheapLottery()
        }
    }

    fun addExpensivePick(index: Int) {
        PrefsStore.putBoolean("a0p6x2", true)
        PrefsStore.increaseInt("loxxjn2", 1)
        expensivePicked.add(index)
        PrefsStore.putRaw(
            "w90l1",
            CryptoHelper.encryptContent(Json.encodeToString<List<Int>>(expensivePicked)) ?: ""
        )
        if (expensivePicked.size >= 8 && isExpensiveResetAvailable()) {
            resetExpensiveLottery()
        }
    }

    fun rollCheapAward(): Pair<Award, Int> {
        // Seeded by the user and the draw counters, so the same state gives the same result
        val seed =
            (GameApp.instance.currentUserId
                ?: "no user").sumOf { it.code } +
                    PrefsStore.getInt("loxxjn1", 0) +
                    PrefsStore.getInt("w90lmn1", 0) * 1000 + Scheduler.instance.currentValue()
        // Example seed: user id "ab" gives 97 + 98 = 195, plus 3 draws and 1 reset times 1000, so
        // 1198 plus the scheduler value.
        val rng = Random(seed)
        val awards = cheapAwards.filterIndexed { i, _ -> i !in cheapPicked }
        // Both lists drop the same positions, so their indices stay aligned.
        val turnTables =
            SharedHolder.instance.core.turnTablePool.filter { it.isCheap() }.filterIndexed { i, _ -> i !in cheapPicked }
        val total = turnTables.sumOf { it.price }
        // nextInt needs total above zero, so at least one remaining entry must have a positive
        // price.
        val roll = rng.nextInt(total)
        var acc = 0
        var pickedIdx = -1
        for ((i, turnTable) in turnTables.withIndex()) {
            acc += turnTable.price
            // Cumulative weighting: for remaining prices [10, 20, 30] the total is 60, and a roll
            // of 45 passes acc 10 and 30 and stops at 60, giving index 2.
            if (roll < acc) {
                pickedIdx = i; break
            }
        }
        // While fewer than 4 picks exist, landing on the last remaining entry is replaced by the
        // first remaining one, so in the example above index 2 becomes 0.
        if (cheapPicked.size < 4 && pickedIdx == turnTables.size - 1) {
            pickedIdx = 0
        }
        // The second value maps the pick back to its position in the full cheap list, matched by
        // id, which is the index addCheapPick expects.
        return awards[pickedIdx] to SharedHolder.instance.core.turnTablePool
            .filter { it.isCheap() }
            .indexOfFirst { it.id == turnTables[pickedIdx].id }
    }

    /**
     * Same weighted roll as rollCheapAward, but driven by the expensive list, the loxxjn2 draw
     * counter and the w90lmnx reset counter.
     */
    fun rollExpensiveAward(): Pair<Award, Int> {
        // Seeded by the user and the draw counters, so the same state gives the same result
        val seed =
            (GameApp.instance.currentUserId
                ?: "no user").sumOf { it.code } +
                    PrefsStore.getInt("loxxjn2", 0) +
                    PrefsStore.getInt("w90lmnx", 0) * 1000 + Scheduler.instance.currentValue()
        val rng = Random(seed)
        val awards = expensiveAwards.filterIndexed { i, _ -> i !in expensivePicked }
        val turnTables =
            SharedHolder.instance.core.turnTablePool.filter { it.isExpensive() }.filterIndexed { i, _ -> i !in expensivePicked }
        val total = turnTables.sumOf { it.price }
        val roll = rng.nextInt(total)
        var acc = 0
        var pickedIdx = -1
        for ((i, turnTable) in turnTables.withIndex()) {
            acc += turnTable.price
            if (roll < acc) {
                pickedIdx = i; break
            }
        }
        if (expensivePicked.size < 4 && pickedIdx == turnTables.size - 1) {
            pickedIdx = 0
        }
        return awards[pickedIdx] to SharedHolder.instance.core.turnTablePool
            .filter { it.isExpensive() }
            .indexOfFirst { it.id == turnTables[pickedIdx].id }
    }

    suspend fun deliverSellReward(sell: Sell) {
        // Records the purchase, grants the award, shows it through bonusAward, and finally sets a
        // per-id flag under the key "s_)" plus the sell id.
        EventTracker.trackCombo(sell.id, sell.price, sell.priceType)

        val award = sell.toAward()
        RewardManager.grantAward(award)

        UiStateHolder.bonusAward.value = award

        PrefsStore.putBoolean("s_)" + sell.id, true)
    }

    /**
     * Orders by ascending priority, so lower values appear first in lotteryGifts.
     */
    class SellPriorityComparator : Comparator<Sell> {
        override fun compare(
            a: Sell,
            b: Sell
        ): Int = compareValues(a.priority, b.priority)
    }

    fun loadState() {
        // If either timestamp is missing, both are set to the same current server time.
        if (PrefsStore.getLong("p12e3", 0L) == 0L || PrefsStore.getLong("pb2ez", 0L) == 0L) {
            PrefsStore.putLong("p12e3", TimeUtils.getServerTimeMillis())
            PrefsStore.putLong("pb2ez", TimeUtils.getServerTimeMillis())
        }

        cycle.value = PrefsStore.getInt("p95e3", 0)

        cheapPicked.clear()
        val cheapRaw = PrefsStore.cache["w90l3"] as String?
        cheapPicked.addAll(cheapRaw?.takeIf { it.isNotEmpty() }?.let {
            CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("w90l3"), "")?.let { text ->
                PrefsStore.json.decodeFromString<List<Int>?>(text)
            }
        } ?: emptyList<Int>())

        expensivePicked.clear()
        val expensiveRaw = PrefsStore.cache["w90l1"] as String?
        expensivePicked.addAll(expensiveRaw?.takeIf { it.isNotEmpty() }?.let {
            CryptoHelper.decryptContent(it)?.replace(PrefsStore.prefixKey("w90l1"), "")?.let { text ->
                PrefsStore.json.decodeFromString<List<Int>?>(text)
            }
        } ?: emptyList<Int>())

        val nowCycle = TimeUtils.getServerTimeMillis()
        // The week count since p12e3, compared with the stored cycle, decides whether a new cycle
        // has begun.
        val newCycle = TimeUtils.weeksBetween(nowCycle, PrefsStore.getLong("p12e3", 0L))
        if (newCycle != cycle.value) {
            // New cycle: reset picks, counters and gifts
            cycle.value = newCycle
            PrefsStore.putInt("p95e3", newCycle)

            cheapPicked.clear()
            PrefsStore.putRaw("w90l3", CryptoHelper.encryptContent(Json.encodeToString<List<Int>>(cheapPicked)) ?: "")

            expensivePicked.clear()
            PrefsStore.putRaw("w90l1", CryptoHelper.encryptContent(Json.encodeToString<List<Int>>(expensivePicked)) ?: "")

            PrefsStore.putInt("w90lmn1", 0)
            PrefsStore.putInt("w90lmnx", 0)
            PrefsStore.putBoolean("a0p6x1", false)
            PrefsStore.putBoolean("a0p6x2", false)
            // Move the cycle start to this week, at the same offset within the week as the first start
            val offsetOld = PrefsStore.getLong("pb2ez", 0L) % 604800000
            val offsetNow = TimeUtils.getServerTimeMillis() % 604800000
            // Moving p12e3 also restarts the five-day trial window from this week's start.
            PrefsStore.putLong("p12e3", TimeUtils.getServerTimeMillis() - offsetNow + offsetOld)
            // The cycle is computed again from the moved start, so the stored value matches the
            // week that later calls will compute.
            val movedCycle = TimeUtils.weeksBetween(nowCycle, PrefsStore.getLong("p12e3", 0L))
            cycle.value = movedCycle
            PrefsStore.putInt("p95e3", movedCycle)

            // Only the saved and in-memory gift lists are emptied; refreshLotteryGifts refills
            // them from the pool.
            lotteryGifts.let { gifts ->
                PrefsStore.putRaw(
                    "pxj73",
                    CryptoHelper.encryptContent(Json.encodeToString(emptyList<Sell>())) ?: ""
                )
                gifts.clear()
            }
        }
    }
}
