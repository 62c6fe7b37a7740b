/*
 * Turns configured reward pools into Award values for signs, quests, sells, vip effects,
 * reputation levels and similar sources. Each source looks up its Pool through
 * GameCore.instance.getPoolById. Pool.toAwards then expands each parallel entry into one Award
 * according to its type, and List<Award>.toAward folds the results into one with Award's plus.
 * Entries whose pool value is below 100 are random filters over the ally, skill or equipment
 * pools, drawn with the caller's Random, while larger values name one concrete item. Within one
 * call, filtered skill entries share a local id list, so a later entry skips the first skill an
 * earlier one drew. Empty awards are dropped before the totalNum cap keeps a random subset.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.skill.quality
import com.pelsalio.core.model.level.ReputationLevel
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isAdvProfession
import com.pelsalio.core.model.skill.isAdventure
import com.pelsalio.core.model.skill.isBattleProfession
import com.pelsalio.core.model.skill.isHalo
import com.pelsalio.core.model.skill.isMagic
import com.pelsalio.core.util.RANDOM
import java.util.Random

/**
 * The first twenty ids here also appear, in the same order, at both the start and the end of
 * gainSkillPools.
 */
val whiteList = listOf(250381,250382,250383,250384,250385,250391,250392,250393,250394,250395,250401,250402,250403,250404,250405,250411,250412,250413,250414,250415,25047)
val gainSkillPools = listOf(
    250381, 250382, 250383, 250384, 250385,
    250391, 250392, 250393, 250394, 250395,
    250401, 250402, 250403, 250404, 250405,
    250411, 250412, 250413, 250414, 250415,
    260161, 260162, 260163,
    260261, 260262, 260263,
    25038, 25039, 25040, 25041,
    290081, 290082, 290083, 290084,
    290271, 290272, 290273, 290274, 290275,
    290471, 290472, 290473, 290474, 290475,
    290571, 290661, 290662, 290663, 290664, 290665,
    290861, 290862, 290863, 290864, 290865,
    291051, 291052, 291053, 291054, 291055,
    291241, 291242, 291243,
    291451, 291452, 291453,
    291651, 291652, 291653, 291654, 291655,
    1091751,
    81006159,81006160,81006161,81006162,81006193,81006194,81006195,81006196,81006197,81006229,81006230,81006231,81006232,81006233,81006264,81006265,81006266,81006267,81006268,81006301,81006302,81006303,81006304,81006305,81006336,81006337,81006338,81006339,81006340,81006371,81006372,81006373,81006406,81006407,81006408,81006440,81006441,81006442,81006443,81006444,
    250381,250382,250383,250384,250385,250391,250392,250393,250394,250395,250401,250402,250403,250404,250405,250411,250412,250413,250414,250415
)
/**
 * Holds the same ids, in the same order, as the 81006159 to 81006444 run inside gainSkillPools.
 */
val eventGainSkillPools = listOf(81006159,81006160,81006161,81006162,81006193,81006194,81006195,81006196,81006197,81006229,81006230,81006231,81006232,81006233,81006264,81006265,81006266,81006267,81006268,81006301,81006302,81006303,81006304,81006305,81006336,81006337,81006338,81006339,81006340,81006371,81006372,81006373,81006406,81006407,81006408,81006440,81006441,81006442,81006443,81006444)
val feiQiKuangJingPoolIds = listOf(81004691, 81004692, 81004693, 81004694, 81004695, 81004696, 81004697, 81004698, 81004699, 81004700, 81004701, 81004702, 81004703, 81004704, 81004705, 81004706, 81004707, 81004708, 81004709, 81004710, 81004711, 81004712, 81004713, 81004714, 81004715, 81004716, 81004717, 81004718, 81004719, 81004720, 81004721, 81004722)
val daoZeiZhiJiaPoolIds = listOf(81002033, 81002034, 81002035, 81002036, 81002037, 81002038, 81002039, 81002040, 81002041, 81002042, 81002043, 81002044, 81002045, 81002046, 81002047, 81002048, 81002049, 81002050, 81002051, 81002052, 81002053, 81002054, 81002055, 81002056, 81002057, 81002058, 81002059, 81002060, 81002061, 81002062, 81002063, 81002064, 81002065)

/**
 * Resolves the sign's reward pool and sums its entries into one Award, using the global random
 * source and no fixed count.
 */
fun Sign.toAward(): Award {
    return GameCore.instance.getPoolById(this.reward).toAward()
}

// Pool entries below 100 describe a random filter instead of a concrete id
fun isEnum(id: Int): Boolean {
    // Negative values also count as filters; equipment entries use them to exclude one equipment
    // type.
    return id < 100
}

/**
 * Same lookup and sum as Sign.toAward, keyed by this object's reward id.
 */
fun LorviDor.toAward(): Award {
    return GameCore.instance.getPoolById(this.reward).toAward()
}

fun Quest.toAward(): Award {
    return GameCore.instance.getPoolById(this.reward).toAward()
}



/**
 * An award id of 0 means this level grants nothing at count cnt, so an empty Award is returned
 * without any pool lookup; otherwise awardId is called a second time for the lookup.
 */
fun ReputationLevel.toAward(cnt: Int): Award =
    if (this.awardId(cnt) == 0) Award() else GameCore.instance.getPoolById(this.awardId(cnt)).toAward()


/**
 * Keeps each pool entry as its own Award instead of summing them, after empty entries are dropped
 * and the pool's totalNum cap is applied.
 */
fun Sell.toAwards(): List<Award> {
    val pool = GameCore.instance.getPoolById(this.itemId)
    return pool.toAwards()
}

fun Sell.toAward(): Award {
    val pool = GameCore.instance.getPoolById(this.itemId)
    // For flagged sells the price is added on top as realMoney, so the result carries both the
    // pool contents and the paid amount.
    return pool.toAward() + if (this.isAifadian) Award(realMoney = this.price) else Award()
}

fun Vip.toAward(): Award {
    // Only effect type 1 grants a pool; effectNum is passed as fixNum, so it replaces the count of
    // every entry in that pool.
    return if (this.effectType == 1) {
        GameCore.instance.getPoolById(this.effectId).toAward(this.effectNum)
    } else {
        Award()
    }
}

fun List<Award>.toAward(): Award {
    // Folds from the left with Award's plus operator; an empty list gives a blank Award instead of
    // throwing as reduce would.
    return this.reduceOrNull { acc, award -> acc + award } ?: Award()
}

fun Pool.toAward(fixNum: Int? = null, random: Random = RANDOM): Award {
    // No ally or skill suppliers are passed, so filtered entries always draw from the global
    // GameCore pools; the totalNum cap is applied before summing.
    return this.toAwards(fixNum, random).toAward()
}

/**
 * Builds one Award per pool entry, indexed in parallel across type, pool, num and quality. When
 * fixNum is given it replaces every entry's own num. The ally and skill suppliers, when given,
 * replace the global pools as the candidate source for the filtered entries that consult them.
 * Entry types: 1 allies, 2 heroes, 3 resources[pool-1], 4 magic skills, 5 profession skills,
 * 6 equipment, 7 battle property, 8/9 adventure skills, 10 diamond, 11 lottery money, 12 halo
 * skills, 13 real money, 14 allies of a mainId, 15 any skills, 21 reputations[pool-1], 22 attack,
 * 23 defense, 24 hp, 25 out-of-run allies, 26 out-of-run heroes, 27 real money, 28 ally coupons,
 * 29 hero coupons, 30 one equipment by id, 31 exp, 32 keys, 33 war pass, 34 pvp score,
 * 35 pvp diamond, 36 holiday money, 38 keys (when pool > 0).
 */
fun Pool.toAwards(fixNum: Int? = null, random: Random = RANDOM, ally: (() -> List<Ally>)? = null, skill: (() -> List<Skill>)? = null): List<Award> {
    // Shared by all entries of this one call. Filtered skill entries of types 4, 5 and 15 record
    // the first skill they draw here, and later entries of those types exclude it. Only the first
    // drawn id is recorded, so with enumNum 2 the second skill can appear again in a later entry.
    val gainSkillPool = mutableListOf<Int>()
    return this.type.indices.map { index ->
        val num = if (fixNum == null) {
            this.num[index]
        } else {
            fixNum
        }
        when (this.type[index]) {
            1 -> {
                // A filtered ally draw takes enumNum.first() candidates, not num; num only becomes
                // each drawn ally's count, with 0 treated as 1.
                val candidates = if (isEnum(this.pool[index])) {
                    (ally?.let { it() } ?: GameCore.instance.allyPool).filter { it.star == 1 && !it.isHero }
                        .filter { it.raceType == pool[index] || pool[index] == 0 }
                        .filter { quality[index] == 0 || it.quality == quality[index] }
                        .filter { it.dropLimit != 1 }
                        .let {
                            it.shuffled(random).take(this.enumNum.first().toInt())
                        }
                } else {
                    // A concrete id must exist in allyPool, since first throws
                    // NoSuchElementException when nothing matches; the ally supplier is not
                    // consulted here.
                    listOf(GameCore.instance.allyPool.first { it.id == pool[index] })
                }.map { it.copy(num = if (num == 0) 1 else num) }
                Award(allies = candidates)
            }

            2 -> {
                // Unlike type 1, a filtered hero draw takes num candidates and leaves each one's
                // own num unchanged; only a concrete id gets num, with 0 raised to 1.
                val candidates = if (isEnum(this.pool[index])) {
                    (ally?.let { it() } ?: GameCore.instance.allyPool).filter { it.star == 1 && it.isHero }
                        .filter { it.raceType == pool[index] || pool[index] == 0 }
                        .filter { quality[index] == 0 || it.quality == quality[index] }
                        .filter { it.dropLimit != 1 }
                        .shuffled(random).take(num)
                } else {
                    listOf(GameCore.instance.allyPool.first { it.id == pool[index] }.copy(num = if (num == 0) 1 else num))
                }
                Award(allies = candidates)
            }

            3 -> {
                val resources = EMPTY_RESOURCES.toMutableList()
                // Pool values count from 1, so pool 1 sets resources[0]; a pool of 0, or one above
                // the resource count, throws IndexOutOfBoundsException.
                resources[this.pool[index] - 1] = num
                Award(resources = resources)
            }

            4 -> {
                // Candidates must also pass canLearnSkill for this pool's id and must not already
                // be in gainSkillPool; enumNum.first() sets how many are drawn, and num only sets
                // each one's count.
                val candidates = if (isEnum(this.pool[index])) {
                    (skill?.let { it() } ?: GameCore.instance.skillPool).filter { it.isMagic }
                        .filter { quality[index] == 0 || it.quality() == quality[index] }
                        .filter { it.elementType == pool[index] || pool[index] == 0 }
                        .filter { GameCore.instance.canLearnSkill(it, this.id) }
                        .filter { it.id !in gainSkillPool }
                        .shuffled(random).take(this.enumNum.first().toInt())
                        .map { it.copy(num = if (num == 0) 1 else num) }.apply {
                            this.firstOrNull()?.let {
                                gainSkillPool.add(it.id)
                            }
                        }
                } else {
                    // A concrete skill that fails canLearnSkill yields an empty list, so this
                    // entry's Award is empty and gets dropped at the end.
                    listOf(GameCore.instance.getSkillById(pool[index]).copy(num = if (num == 0) 1 else num)).filter { GameCore.instance.canLearnSkill(it, this.id) }
                }
                Award(skills = candidates)
            }

            5 -> {
                // Same draw rules as type 4, but over battle and adventure profession skills.
                val candidates = if (isEnum(this.pool[index])) {
                    (skill?.let { it() } ?: GameCore.instance.skillPool).filter { it.isBattleProfession || it.isAdvProfession }
                        .filter { quality[index] == 0 || it.quality() == quality[index] }
                        .filter { it.elementType == pool[index] || pool[index] == 0 }
                        .filter { GameCore.instance.canLearnSkill(it, this.id) }
                        .filter { it.id !in gainSkillPool }
                        .shuffled(random).take(this.enumNum.first().toInt())
                        .map { it.copy(num = if (num == 0) 1 else num) }.apply {
                            this.firstOrNull()?.let {
                                gainSkillPool.add(it.id)
                            }
                        }
                } else {
                    listOf(GameCore.instance.getSkillById(pool[index]).copy(num = if (num == 0) 1 else num)).filter { GameCore.instance.canLearnSkill(it, this.id) }
                }
                Award(skills = candidates)
            }

            6 -> {

                if (isEnum(this.pool[index])) {
                    var award = Award()
                    // take() returns no more than the candidates that pass the filters, so draws
                    // repeat until num equips exist or no candidate passes. Each round asks only for the shortfall, for
                    // example 3 wanted and 1 held asks for 2.
                    while (award.equips.size < num) {
                        val candidates = GameCore.instance.equipPool.filter { it.star == 1 }
                            .filter { quality[index] == 0 || it.quality == quality[index] }
                            .filter { if (pool[index] < 0) it.type != -pool[index] else pool[index] == 0 || it.type == pool[index] }
                            .filter { it.dropLimit != 1 }
                            .shuffled(random).take(num - award.equips.size)
                        if (candidates.isEmpty()) break
                        award += Award(equips = candidates)
                    }
                    // return@map leaves only this lambda and yields the gathered award for this
                    // entry; num 0 skips the loop and yields an empty Award.
                    return@map award
                }
                else {
                    val equip = GameCore.instance.getEquipById(this.pool[index])
                    // Repeats the same equip reference num times; num 0 gives an empty list, and
                    // the entry is dropped.
                    Award(equips = MutableList(num) { equip })
                }
            }

            7 -> {
                Award(battleProperty = Property.getPropertyByEnum(this.pool[index], num.toDouble()))
            }
            8 -> {
                // Adventure draws take num candidates rather than enumNum, skip canLearnSkill and
                // gainSkillPool, and keep each drawn skill's own num.
                val candidates = if (isEnum(this.pool[index])) {
                    (skill?.let { it() } ?: GameCore.instance.skillPool).filter { it.isAdventure }
                        .filter { quality[index] == 0 || it.quality() == quality[index] }
                        .filter { it.elementType == pool[index] || pool[index] == 0 }
                        .shuffled(random).take(num)
                } else {
                    listOf(GameCore.instance.getSkillById(pool[index]).copy(num = if (num == 0) 1 else num))
                }
                Award(skills = candidates)
            }
            // Handled exactly as type 8.
            9 -> {
                val candidates = if (isEnum(this.pool[index])) {
                    (skill?.let { it() } ?: GameCore.instance.skillPool).filter { it.isAdventure }
                        .filter { quality[index] == 0 || it.quality() == quality[index] }
                        .filter { it.elementType == pool[index] || pool[index] == 0 }
                        .shuffled(random).take(num)
                } else {
                    listOf(GameCore.instance.getSkillById(pool[index]).copy(num = if (num == 0) 1 else num))
                }
                Award(skills = candidates)
            }

            10 -> {
                Award(diamond = num)
            }

            11 -> {
                Award(lotteryMoney = num)
            }

            12 -> {
                // Only level 0 halo skills are offered; like types 8 and 9, draws take num
                // candidates.
                val candidates = if (isEnum(this.pool[index])) {
                    (skill?.let { it() } ?: GameCore.instance.skillPool).filter { it.isHalo && it.level == 0 }
                        .filter { quality[index] == 0 || it.quality() == quality[index] }
                        .filter { it.elementType == pool[index] || pool[index] == 0 }
                        .shuffled(random).take(num)
                } else {
                    listOf(GameCore.instance.getSkillById(pool[index]).copy(num = if (num == 0) 1 else num))
                }
                Award(skills = candidates)
            }
            13 -> {
                Award(realMoney = num)
            }

            14 -> {
                // Grants every ally sharing this mainId from the global pool, whatever num or the
                // ally supplier hold.
                Award(allies = GameCore.instance.allyPool.filter { it.mainId == pool[index] })
            }

            15 -> {
                // Any skill kind may be drawn here; the canLearnSkill, gainSkillPool and enumNum
                // rules match those of types 4 and 5.
                val candidates = if (isEnum(this.pool[index])) {
                    (skill?.let { it() } ?: GameCore.instance.skillPool)
                        .filter { quality[index] == 0 || it.quality() == quality[index] }
                        .filter { it.elementType == pool[index] || pool[index] == 0 }
                        .filter { GameCore.instance.canLearnSkill(it, this.id) }
                        .filter { it.id !in gainSkillPool }
                        .shuffled(random).take(this.enumNum.first().toInt())
                        .map { it.copy(num = if (num == 0) 1 else num) }.apply {
                            this.firstOrNull()?.let {
                                gainSkillPool.add(it.id)
                            }
                        }
                } else {
                    listOf(GameCore.instance.getSkillById(pool[index]).copy(num = if (num == 0) 1 else num)).filter { GameCore.instance.canLearnSkill(it, this.id) }
                }
                Award(skills = candidates)
            }

            21 -> {
                Award(reputations = EMPTY_REPUTATION.toMutableList().also { it[this.pool[index] - 1] = num })
            }

            22 -> {
                Award(battleProperty = Property(attack = num))
            }

            23 -> {
                Award(battleProperty = Property.propByIndex(2, num.toDouble()))
            }

            24 -> {
                Award(battleProperty = Property(hp = num))
            }

            25 -> {
                if (isEnum(this.pool[index])) {
                    // Out-of-run ally draws always read the global allyPool and ignore the ally
                    // supplier; they take num candidates and keep each ally's own num.
                    Award(outAllies = GameCore.instance.allyPool.asSequence()
                        .filter { it.star == 1 && !it.isHero }
                        .filter { this.pool[index] == 0 || it.raceType == this.pool[index] }
                        .filter { this.quality[index] == 0 || it.quality == this.quality[index] }
                        .filter { it.dropLimit != 1 }
                        .toList()
                        .shuffled(random).take(num))
                } else {
                    Award(
                        outAllies = listOf(
                            GameCore.instance.allyPool.first { it.id == this.pool[index] }.copy(
                                num = if (num == 0) 1 else num
                            )
                        )
                    )
                }
            }

            26 -> {
                if (isEnum(this.pool[index])) {
                    // Same as type 25, but limited to heroes.
                    Award(outAllies = GameCore.instance.allyPool.asSequence()
                        .filter { it.star == 1 && it.isHero }
                        .filter { this.pool[index] == 0 || it.raceType == this.pool[index] }
                        .filter { this.quality[index] == 0 || it.quality == this.quality[index] }
                        .filter { it.dropLimit != 1 }
                        .toList()
                        .shuffled(random).take(num))
                } else {
                    Award(outAllies = listOf(GameCore.instance.allyPool.first { it.id == this.pool[index] }.copy(num = if (num == 0) 1 else num)))
                }
            }

            27 -> {
                Award(realMoney = num)
            }

            28 -> {
                Award(couponAlly = num)
            }

            29 -> {
                Award(couponHero = num)
            }

            30 -> {
                // The pool value is the equipment id; num is ignored.
                Award(equips = listOf(GameCore.instance.getEquipById(this.pool[index])))
            }

            31 -> {
                Award(exp = num)
            }

            32 -> {
                Award(key = num)
            }

            33 -> {
                Award(warPass = num)
            }

            34 -> {
                Award(pvpScore = num)
            }

            35 -> {
                Award(pvpDiamond = num)
            }
            36 -> {
                Award(holidayMoney = num)
            }

            // Type 37 sets warPass2, which is separate from the warPass granted by type 33.
            37 -> {
                Award(warPass2 = num)
            }

            38 -> {
                // A pool of 0 or below grants nothing here, and that empty Award is dropped below.
                if (this.pool[index] > 0) Award(key = num) else Award()
            }

            else -> {
                // Unknown types give an empty Award, which the filter below removes.
                Award()
            }
        }
    }.filterNot { it.isEmpty() }.let {
        // Empty awards are removed first, then at most totalNum survive, chosen at random. With 5
        // non-empty awards and totalNum 3, three random ones are kept in shuffled order; totalNum
        // 0 leaves an empty list whenever any award exists.
        if (it.size <= totalNum) it else it.shuffled(random).take(totalNum)
    }
}
