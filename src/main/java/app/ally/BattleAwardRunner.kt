/*
 * Runs ten-draw rounds of ally or hero awards. Each single draw is a weighted roll over draw-pool
 * entries, using a Random seeded from the user id, a persisted round counter, the draw index and
 * SeedSource. After each round, persisted counters are updated and a global-scope job grants the
 * round's award, with the coupon or key cost folded in. One isDrawing flag guards both draw
 * functions, and waitForAward polls it. Ally rounds also keep a persisted pity counter; when it is
 * close enough to 200, the tenth draw of a round can be forced to the guaranteed award.
 */
package app.ally

import app.ally.state.AllyStateStore
import app.battle.SharedHolder
import app.pool.RewardManager
import app.quest.StatsTracker
import app.reward.DrawManager
import app.save.PrefsStore
import app.seed.SeedSource
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.toAward
import com.pelsalio.core.util.nextDoubleClosure
import java.util.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object BattleAwardRunner {

    /** True while a draw runs; a second draw started meanwhile does nothing. */
    private var isDrawing = false

    /** Suspends until the running draw, if any, has finished. */
    suspend fun waitForAward() {
        // Checks the flag every 28 ms and returns at once if no draw is running.
        while (isDrawing) delay(28)
    }

    /**
     * The beginner pool is in use (see [isSpecialPool]) and no coupon milestone is reached yet;
     * once one is, the milestone list (the "draw" route) opens so the first one can be claimed.
     */
    fun hasAllyDrawAvailable(): Boolean = isSpecialPool() && DrawManager.drawCount == 0

    /** Draws left before the guaranteed ally of the beginner pool. */
    fun remainingXpCap(): Int = allyPityLeft()

    /**
     * Draws [repeatTimes] rounds of ten allies, each award scaled by [multiple].
     * The running total is shown after every single draw.
     */
    suspend fun drawAllies(repeatTimes: Int = 1, multiple: Int = 1) {
        // The flag is shared with drawHeroes, so a running ally draw also makes a hero draw
        // return, and the other way round; the finally block clears it even when the coroutine
        // throws or is cancelled.
        if (isDrawing) return
        isDrawing = true
        try {
        var total = Award()
        repeat(repeatTimes) {
            var gotAlly7 = false
            // The ten draws run one after another, each followed by a delay, so the UI total grows
            // step by step; reduce always has ten items to combine.
            val award = (1..10).map { index ->
                // The tenth draw is the guaranteed award when it is due and none came yet this round.
                val single = if (isSpecialPool() && isAllyPityDue() && index == 10 && !gotAlly7) {
                    guaranteedAllyAward().multipleHeroAndAlly(multiple)
                } else {
                    randomAllyAward(index).multipleHeroAndAlly(multiple)
                }
                if (single.outAllies.any { it.isAlly7 }) {
                    gotAlly7 = true
                }
                total += single
                UiStateHolder.extraAward.value = total
                delay(28)
                single
            }.reduce { acc, award -> acc + award }
            // Any isAlly7 ally in the round resets the counter; otherwise it grows by 10 per
            // round, whatever multiple is.
            if (gotAlly7) {
                setAllyPityCount(0)
            } else {
                setAllyPityCount(PrefsStore.getInt("xp2mm9") + 10)
            }
            // The second counter is the one allyRandom folds into its seed, so later rounds get
            // different seeds.
            PrefsStore.increaseInt("lo3mm9", multiple)
            PrefsStore.increaseInt("lo3mm9a", multiple)
            // The job is not awaited, so the grant can finish after this function has returned and
            // cleared isDrawing.
            GameApp.globalScope.async {
                // Pay with ally coupons first, the rest with keys.
                if (RewardManager.couponAlly.value < multiple * 10) {
                    // Example: multiple 1 costs 10 coupons; with 4 coupons held, lacking is 6, all
                    // 4 coupons are taken, and the key cost is 6 times allyCouponRate, carried as
                    // negative amounts in the copied award.
                    val lacking = multiple * 10 - RewardManager.couponAlly.value
                    val couponCost = -RewardManager.couponAlly.value
                    val keyCost = -lacking * SharedHolder.instance.core.allyCouponRate
                    RewardManager.grantAward(award.copy(key = keyCost, couponAlly = couponCost))
                } else {
                    RewardManager.grantAward(award.copy(couponAlly = multiple * -10))
                }
                // The pack grows by the full coupon price of the round, whether it was paid in
                // coupons or keys.
                RewardManager.couponPack.value += multiple * 10
                award.outAllies.forEach { ally ->
                    AllyStateStore.onAllyChanged(ally)
                }
            }
        }
        // Saves the count of single draws, for example 2 rounds at multiple 3 gives 60.
        StatsTracker.saveDrawRecord(false, repeatTimes * 10 * multiple)
        } finally {
            isDrawing = false
        }
    }

    /**
     * Draws [repeatTimes] rounds of ten heroes, each award scaled by [multiple].
     */
    suspend fun drawHeroes(repeatTimes: Int = 1, multiple: Int = 1) {
        if (isDrawing) return
        isDrawing = true
        try {
        var total = Award()
        repeat(repeatTimes) {
            val award = (1..10).map { index ->
                val single = randomHeroAward(index).multipleHeroAndAlly(multiple)
                total += single
                UiStateHolder.extraAward.value = total
                delay(28)
                single
            }.reduce { acc, award -> acc + award }
            // Unlike the ally counter, this one grows by multiple * 10 per round.
            setHeroDrawCount(PrefsStore.getInt("xp2mx1") + multiple * 10)
            PrefsStore.increaseInt("lo3mx1", multiple)
            PrefsStore.increaseInt("lo3mx1a", multiple)
            GameApp.globalScope.async {
                // Pay with hero coupons first, the rest with keys.
                val coupons = RewardManager.couponHero.value
                if (coupons < multiple * 10) {
                    val lacking = multiple * 10 - RewardManager.couponHero.value
                    val couponCost = -RewardManager.couponHero.value
                    val keyCost = -lacking * SharedHolder.instance.core.heroCouponRate
                    RewardManager.grantAward(award.copy(key = keyCost, couponHero = couponCost))
                } else {
                    RewardManager.grantAward(award.copy(couponHero = multiple * -10))
                }
                RewardManager.couponPack.value += multiple * 10
                award.outAllies.forEach { ally ->
                    AllyStateStore.onAllyChanged(ally)
                }
            }
        }
        StatsTracker.saveDrawRecord(true, repeatTimes * 10 * multiple)
        } finally {
            isDrawing = false
        }
    }

    fun isSpecialPool(): Boolean {
        // first() throws if drawAwardPool is empty.
        return !DrawManager.isAwardGot(SharedHolder.instance.core.drawAwardPool.first())
    }

    fun randomAllyAward(index: Int): Award {
        // Entries of type 1 are used outside the special pool, and type 3 inside it.
        val items = if (!isSpecialPool()) {
            SharedHolder.instance.core.drawPool.filter { it.type == 1 }
        } else {
            SharedHolder.instance.core.drawPool.filter { it.type == 3 }
        }
        val totalRate = items.sumOf { it.rate }
        val random = allyRandom(index)
        // Walks cumulative rates. Example: rates 5, 3 and 2 with a roll of 6.1 give reached 5 and
        // then 8, so the second entry is picked.
        val roll = random.nextDoubleClosure(0.0, totalRate)
        var reached = 0.0
        items.forEach { item ->
            reached += item.rate
            if (roll < reached) {
                // The roll's own generator goes on, so the pool's picks do not repeat the roll's
                // sequence.
                return SharedHolder.instance.core.getPoolById(item.pool).toAward(random = random)
            }
        }
        // Reached only when no entry's cumulative rate exceeds the roll, for example with no
        // entries of the type.
        return Award()
    }

    fun allyPityLeft(): Int {
        // Goes to zero or below once the counter reaches 200.
        return 200 - PrefsStore.getInt("xp2mm9")
    }

    fun guaranteedAllyAward(): Award {
        val items = SharedHolder.instance.core.drawPool.filter { it.type == 3 }
        // The last type-3 entry is the guaranteed pool; last() throws if there are none.
        return SharedHolder.instance.core.getPoolById(items.last().pool).toAward(random = allyRandom())
    }

    fun randomHeroAward(index: Int): Award {
        // Type 2 entries outside the special pool, type 4 inside it.
        val items = if (!isSpecialPool()) {
            SharedHolder.instance.core.drawPool.filter { it.type == 2 }
        } else {
            SharedHolder.instance.core.drawPool.filter { it.type == 4 }
        }
        val totalRate = items.sumOf { it.rate }
        val random = heroRandom(index)
        val roll = random.nextDoubleClosure(0.0, totalRate)
        var reached = 0.0
        items.forEach { item ->
            reached += item.rate
            if (roll < reached) {
                return SharedHolder.instance.core.getPoolById(item.pool).toAward(random = random)
            }
        }
        return Award()
    }

    fun isAllyPityDue(): Boolean {
        // True once the counter is at 190 or more.
        return allyPityLeft() <= 10
    }

    fun allyRandom(index: Int = 0): Random {
        // The same user, counter value, index and SeedSource value give the same Random, so a draw
        // repeats its result for identical inputs.
        val charSum = GameApp.instance.currentUserId.toString().toCharArray().sumOf { it.code }
        val seed = charSum + PrefsStore.getInt("lo3mm9a").toLong() * 2751 + index * 21109 + SeedSource.seed()
        return Random(seed)
    }

    fun heroRandom(index: Int = 0): Random {
        val charSum = GameApp.instance.currentUserId.toString().toCharArray().sumOf { it.code }
        // Uses its own multipliers and the hero round counter, so hero seeds differ from ally
        // seeds for the same index.
        val seed = charSum + PrefsStore.getInt("lo3mx1a").toLong() * 1051 + index * 73109 + SeedSource.seed()
        return Random(seed)
    }

    fun setAllyPityCount(count: Int) {
        PrefsStore.putInt("xp2mm9", count)
    }

    fun setHeroDrawCount(count: Int) {
        PrefsStore.putInt("xp2mx1", count)
    }
}
