/*
 * Builds the awards granted at an ending, after an event, for a mission, for an event condition
 * and for a map, by reading reward pools from the core and merging them with Award.plus.
 * Difficulty values come from DifficultySelectionStore. Ending and map win pools go through
 * DailyDiamondLimiter, which is checked and then marked before the pool is read, so a map already
 * marked adds an empty win award. Lose rewards turn debt pools into negative awards measured
 * against the current party. The AwardHelper object forwards to three of the extension functions.
 */
package app.pool

import app.battle.SharedHolder
import app.clock.DifficultySelectionStore
import app.ending.Ending
import app.logic.PartyState
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.GameMap
import com.pelsalio.core.model.Mission
import com.pelsalio.core.model.Pool
import com.pelsalio.core.model.property.AdventureProps
import com.pelsalio.core.model.toAward
import com.pelsalio.core.model.toAwards
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure
import kotlin.math.abs
import reward.DailyDiamondLimiter

// Spreads count over randomly picked allies, each copy taking a random share of what is left.
fun pickAllies(allyPool: List<Ally>, count: Int): List<Ally> {
    val result = mutableListOf<Ally>()
    var remaining = count
    // An empty pool or a count of zero or less returns an empty list. If a full pass over the
    // shuffled pool leaves some count over, the outer loop reshuffles and goes again, so one ally
    // can appear several times. Example: count 5 with draws of 3 and then 2 leaves 0 and yields
    // two copies.
    while (remaining > 0 && allyPool.isNotEmpty()) {
        for (base in allyPool.shuffled()) {
            val num = RANDOM.nextIntClosure(1, remaining)
            result.add(base.copy(num = num))
            remaining -= num
            if (remaining <= 0) break
        }
    }
    return result
}

// Adds the selected difficulty's bonus for every adventure property the award raises.
fun addAdvBonus(award: Award): Award {
    val diff = DifficultySelectionStore.selectedDifficulty
    var result = award
    // A flat bonus is added once for each property above zero, whatever its size. Example: science
    // 2 and religion 0 adds only diff.adv1 to science.
    if (award.fenroDor.science > 0) result = result.plus(Award(fenroDor = AdventureProps(science = diff.adv1)))
    if (award.fenroDor.politics > 0) result = result.plus(Award(fenroDor = AdventureProps(politics = diff.adv2)))
    if (award.fenroDor.military > 0) result = result.plus(Award(fenroDor = AdventureProps(military = diff.adv3)))
    if (award.fenroDor.religion > 0) result = result.plus(Award(fenroDor = AdventureProps(religion = diff.adv4)))
    if (award.fenroDor.commerce > 0) result = result.plus(Award(fenroDor = AdventureProps(commerce = diff.adv5)))
    return result
}

fun isRewardType(type: Int) = type == 1 || type == 2 || type == 3 || type == 4 || type == 11

// A pool of a reward type with a negative amount, i.e. something taken away.
fun Pool.isDebtPool(): Boolean {
    // Only the first type and the first num are checked. For this reason getEventAwards runs it on
    // each piece of a split pool rather than on the whole pool.
    return isRewardType(type.first()) && num.first() < 0
}

fun Ending.getEndingAward(): Award {
    // Setting the pref flag, or a core pool id of 0, gives no first-ending award.
    val firstEnding =
        if (PrefsStore.getBoolean("ss31x")) Award() else {
            if (SharedHolder.instance.core.firstEndingAwardPoolId != 0)
                SharedHolder.instance.core.getPoolById(SharedHolder.instance.core.firstEndingAwardPoolId).toAward()
            else Award()
        }

    val levelAward = SharedHolder.instance.core.getEndingAwardLevel(age)
    val levelDiamond = SharedHolder.instance.core.getEndingDiamondLevel(age)
    // A level of -1 means no ally or diamond part. The difficulty id is made zero-based, so id 1
    // reads row 0.
    val selectedAward = if (levelAward != -1) {
        val diff = DifficultySelectionStore.selectedDifficulty
        val index = diff.id - 1
        val diamond = SharedHolder.instance.core.getEndingAwardDiamond(index, levelDiamond)
        val q1 = SharedHolder.instance.core.getQuality1AllyNum(index, levelAward)
        val q2 = SharedHolder.instance.core.getQuality2AllyNum(index, levelAward)
        val q3 = SharedHolder.instance.core.getQuality3AllyNum(index, levelAward)
        val q4 = SharedHolder.instance.core.getQuality4AllyNum(index, levelAward)
        val q5 = SharedHolder.instance.core.getQuality5AllyNum(index, levelAward)

        // The ids in each quality pool are resolved to allies and spread by pickAllies using that
        // quality's count. The five lists are then joined.
        val allies = pickAllies(SharedHolder.instance.core.quality1AllyPool.map { SharedHolder.instance.core.getAllyById(it) }, q1) +
            pickAllies(SharedHolder.instance.core.quality2AllyPool.map { SharedHolder.instance.core.getAllyById(it) }, q2) +
            pickAllies(SharedHolder.instance.core.quality3AllyPool.map { SharedHolder.instance.core.getAllyById(it) }, q3) +
            pickAllies(SharedHolder.instance.core.quality4AllyPool.map { SharedHolder.instance.core.getAllyById(it) }, q4) +
            pickAllies(SharedHolder.instance.core.quality5AllyPool.map { SharedHolder.instance.core.getAllyById(it) }, q5)

        Award(allies = allies, diamond = diamond)
    } else Award()

    // Only an ending whose dieReason equals the die_good resource string qualifies, and only if
    // the selected map is not marked. The map is marked before its pool is read, so a second call
    // adds nothing.
    val dieAward = if (dieReason == GameApp.instance.getWrapString(R.string.die_good)) {
        if (!DailyDiamondLimiter.isMapClaimed(DifficultySelectionStore.selectedMap)) {
            DailyDiamondLimiter.markMapClaimed(DifficultySelectionStore.selectedMap)
            SharedHolder.instance.core.getPoolById(DifficultySelectionStore.selectedMap.winReward).toAward()
        } else Award()
    } else Award()

    // The level award, the first-ending award and the win award are summed into one Award.
    return selectedAward.plus(firstEnding).plus(dieAward)
}

fun Event.toEventAward(isSuccess: Boolean): Award {
    // Each win or lose pool becomes one Award, and they are merged here into a single award.
    val tempAwardList = getEventAwards(isSuccess)
    val awards = tempAwardList.toAward()
    if (winReward.first() != 0) {
        val pool = GameCore.instance.getPoolById(winReward.first())
        // Only the first win pool decides whether the award is shown as unknown ("?"): it picks
        // fewer entries than it lists, or draws a random id (0).
        return if (pool.type.size > pool.totalNum || (!pool.type.contains(3) && pool.pool.contains(0)))
            awards.copy(showQuestion = true)
        else awards
    }
    return awards
}

fun Mission.getMissionAward(): Award {
    return SharedHolder.instance.core.getPoolById(reward).toAward()
}

fun Event.getEventAwards(isSuccess: Boolean): List<Award> {
    // Any exception thrown while looking up or converting a pool makes the event give an empty
    // list.
    try {
        if (isSuccess) {
            return winReward.map { GameCore.instance.getPoolById(it).toAward() }
        } else {
            return loseReward.map { poolId ->
                val map = GameCore.instance.getPoolById(poolId).split()
                // A debt pool has its amount flipped to positive, is resolved against PartyState
                // allies and learned skills, and is then negated. Example: num -3 becomes 3 and
                // the resulting award is subtracted. Other pools convert directly.
                map.map { if (it.isDebtPool()) it.copy(num = listOf(abs(it.num.first()))).toAwards(ally = { PartyState.allies }) { PartyState.learnedSkillState }.toAward().unaryMinus() else it.toAward() }
                    .toAward()
            }
        }
    } catch (e: Exception) {
        return emptyList()
    }
}

fun Event.getConditionAward(): Award {
    // The event's condition pool gets the selected difficulty's adventure bonus.
    return addAdvBonus(GameCore.instance.getPoolById(condition).toAward())
}

fun GameMap.getMapAward(): Award {
    val diamondLevel = SharedHolder.instance.core.getEndingDiamondLevel(time)
    // The unlocked difficulty is used here, not the selected one. A value of 0 clamps to index 0,
    // and a value of 3 gives index 2.
    val difficultyIndex = java.lang.Math.max(0, DifficultySelectionStore.unlockedDifficultyPref.value - 1)
    val difficultyDiamond = SharedHolder.instance.core.getEndingAwardDiamond(difficultyIndex, diamondLevel)
    val pool = if (!DailyDiamondLimiter.isMapClaimed(this)) {
        DailyDiamondLimiter.markMapClaimed(this)
        SharedHolder.instance.core.getPoolById(winReward).toAward()
    } else Award()
    // The difficulty diamond is added on every call, even when the win pool was already claimed.
    return pool.plus(Award(diamond = difficultyDiamond))
}

/** The award helpers above, called object-style (`AwardHelper.toEventAward(event, true)`). */
object AwardHelper {
    fun toEventAward(event: Event, isSuccess: Boolean): Award = event.toEventAward(isSuccess)
    fun getConditionAward(event: Event): Award = event.getConditionAward()
    fun getMapAward(map: GameMap): Award = map.getMapAward()
}
