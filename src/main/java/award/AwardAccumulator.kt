/*
 * Sums any number of Award values into one. Each accumulate call folds an award's counters, lists
 * and per-id entries into running mutable state, and toAward builds a single Award from that
 * total. Calls can repeat before toAward, and nothing is reset afterwards.
 */
package award

import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.skill.Skill

internal class AwardAccumulator {

    var diamond = 0
    var pvpDiamond = 0
    var pvpScore = 0
    var pvp2Score = 0
    var key = 0
    var realMoney = 0
    var lotteryMoney = 0
    var couponAlly = 0
    var couponHero = 0
    var warPass = 0
    var warPass2 = 0
    var warPass3 = 0
    var electric = 0
    var holidayMoney = 0
    var roadExp = 0

    /**
     * Keyed by id in first-seen order; a later entry with the same id only adds to num.
     */
    val allies = LinkedHashMap<Int, Ally>()
    val outAllies = LinkedHashMap<Int, Ally>()
    val skills = LinkedHashMap<Int, Skill>()

    var reputations = Award().reputations
    var resources = Award().resources
    val unlockList = mutableListOf<Int>()

    fun accumulate(award: Award) {
        // For a known id, the stored entry is copied with the summed num, so its other fields stay
        // those of the first entry; nums 2 then 3 give one entry with 5.
        award.allies.forEach { ally ->
            allies[ally.id] = allies[ally.id]?.let { it.copy(num = allies.getValue(ally.id).num + ally.num) } ?: ally
        }

        award.outAllies.forEach { ally ->
            outAllies[ally.id] = outAllies[ally.id]?.let { it.copy(num = outAllies.getValue(ally.id).num + ally.num) } ?: ally
        }

        award.skills.forEach { skill ->
            skills[skill.id] = skills[skill.id]?.let { it.copy(num = skills.getValue(skill.id).num + skill.num) } ?: skill
        }

        // zip pairs by index and stops at the shorter list, so [1,2,3] with [4,5] gives [5,7].
        reputations = reputations.zip(award.reputations) { a, b -> a + b }
        resources = resources.zip(award.resources) { a, b -> a + b }

        diamond += award.diamond
        pvpDiamond += award.pvpDiamond
        pvpScore += award.pvpScore
        pvp2Score += award.pvp2Score
        key += award.key
        realMoney += award.realMoney
        lotteryMoney += award.lotteryMoney
        couponAlly += award.couponAlly
        couponHero += award.couponHero
        warPass += award.warPass
        warPass2 += award.warPass2
        warPass3 += award.warPass3
        electric += award.electric
        holidayMoney += award.holidayMoney
        roadExp += award.roadExp
        // Appended as is, so repeated ids are kept.
        unlockList.addAll(award.unlockList)
    }

    fun toAward() = Award(
        allies = allies.values.toList(),
        outAllies = outAllies.values.toList(),
        skills = skills.values.toList(),
        reputations = reputations,
        resources = resources,
        diamond = diamond,
        pvpDiamond = pvpDiamond,
        pvpScore = pvpScore,
        pvp2Score = pvp2Score,
        key = key,
        realMoney = realMoney,
        lotteryMoney = lotteryMoney,
        couponAlly = couponAlly,
        couponHero = couponHero,
        warPass = warPass,
        warPass2 = warPass2,
        warPass3 = warPass3,
        electric = electric,
        holidayMoney = holidayMoney,
        roadExp = roadExp,
        unlockList = unlockList,
    )
}
