/*
 * Award holds everything a reward or cost can grant or take away: ally, skill and equipment lists,
 * two property blocks, two eight-slot int lists and many integer counters. Awards are added with
 * plus, turned into a cost with unary minus, scaled with multipleHeroAndAlly, and tidied with
 * merge and recreate, each returning a new copy. kotlinx.serialization writes only the fields
 * without @Transient, so a decoded Award keeps outAllies, skills, the currency and pass counters,
 * unlockList and sellId, while every transient field gets its default. isGift and recreate read
 * GameCore.instance, so it must be set up before they are called.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import com.pelsalio.core.model.property.AdventureProps
import com.pelsalio.core.model.property.EMPTY_ADV_PROPS
import com.pelsalio.core.model.property.EMPTY_PROPERTY
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.perPlusI
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @param allies 展现角色和加入角色
 * @param outAllies 弹出奖励
 * @param diamond 钻石
 * @param key 钥匙
 * @param skills 展现技能
 * @param upgradeSkills 升级技能
 * @param upgradeAllies 升级奖励
 **/
@Serializable
data class Award(
        @Transient
        val code: String = "",
        @Transient
        val message: String = "",
        @Transient
        val allies: List<Ally> = emptyList(),
        @Transient
        val loseAllies: List<Ally> = emptyList(),
        val outAllies: List<Ally> = emptyList(),
        val skills: List<Skill> = emptyList(),
        @Transient
        val upgradeSkills: List<Pair<String, Skill>> = emptyList(),
        @Transient
        val upgradeAllies: List<Ally> = emptyList(),
        @Transient
        val loseSkills: List<Skill> = emptyList(),
        @Transient
        val equips: List<Equipment> = emptyList(),
        @Transient
        val fenroDor: AdventureProps = EMPTY_ADV_PROPS,
        @Transient
        val battleProperty: Property = EMPTY_PROPERTY,
        @Transient
        val reputations: List<Int> = EMPTY_REPUTATION,
        @Transient
        val resources: List<Int> = EMPTY_RESOURCES,
        val diamond: Int = 0,
        val pvpDiamond: Int = 0,
        val pvpScore: Int = 0,
        val pvp2Score: Int = 0,
        val key: Int = 0,
        val realMoney: Int = 0,
        val lotteryMoney: Int = 0,
        val couponAlly: Int = 0,
        val couponHero: Int = 0,
        @Transient
        val titleId: Int = 0,
        @Transient
        val titleLevel: Int = 0,
        val warPass: Int = 0,
        val warPass2: Int = 0,
        val warPass3: Int = 0,
        val electric: Int = 0,
        val holidayMoney: Int = 0,
        @Transient
        val exp: Int = 0,
        @Transient
        val allHeal: Int = 0,
        @Transient
        val battleHeal: Int = 0,
        val roadExp: Int = 0,
        @Transient
        val extraDiamond: Int = 0,
        @Transient
        val extraKey: Int = 0,
        val unlockList: List<Int> = emptyList(),
        val sellId: Int = 0,
        @Transient
        val showQuestion: Boolean = false,
        @Transient
        val valid: Boolean = false
) {
    // Uses data-class equality against an all-default Award, so every field counts, transient ones
    // included; an award with only a message or a valid flag set is not empty.
    fun isEmpty(): Boolean = this == Award()
    /**
     * 判断是否为礼包
     */
    fun isGift() = sellId != 0 && sellId in GameCore.instance.giftPool.map { it.id }

    /**
     * 判断是否为月度卡
     */
    fun isMonthCard() = sellId in listOf(9520001, 9520002, 9520003)

    // Folds outAllies with the same id into one entry per id. The map keeps first-seen order, and
    // each entry is the first ally of that id with num set to the group total, e.g. [id 5 num 2,
    // id 7 num 1, id 5 num 3] becomes [id 5 num 5, id 7 num 1]. Other lists are left as they are.
    fun merge(): Award {
        val allies: MutableList<Ally> = mutableListOf()
        val collect: MutableMap<Int, MutableList<Ally>> = mutableMapOf()
        this.outAllies.forEach {
            collect.getOrPut(it.id) { mutableListOf() }.add(it)
        }
        collect.forEach { (_, v) ->
            val first = v.first()
            // v is never empty here, because a group is only created when an ally is added to it.
            allies.add(first.copy(num = v.sumOf { it.num }))
        }
        return this.copy(outAllies = allies)
    }

    // Scales num on allies and outAllies only; upgradeAllies, skills and all counters keep their
    // values, and num 0 leaves zero-count entries in place rather than removing them.
    fun multipleHeroAndAlly(num: Int) = copy(
            allies = allies.map { it.copy(num = it.num * num) },
            outAllies = outAllies.map { it.copy(num = it.num * num) }
    )

    // Combines two awards into a new one: list fields are concatenated with this award's items
    // first, counters and titleId are summed with plain Int addition, sellId keeps this award's
    // value unless it is 0, and showQuestion is true if either side has it. code, message and
    // valid come from this award alone, since copy leaves them untouched. Allies with the same id
    // are not folded here; merge does that for outAllies.
    operator fun plus(singleAward: Award): Award {
        return copy(
                allies = mutableListOf<Ally>().apply {
                    addAll(allies)
                    addAll(singleAward.allies)
                },
                loseAllies = mutableListOf<Ally>().apply {
                    addAll(loseAllies)
                    addAll(singleAward.loseAllies)
                },
                outAllies = mutableListOf<Ally>().apply {
                    addAll(outAllies)
                    addAll(singleAward.outAllies)
                },
                skills = mutableListOf<Skill>().apply {
                    addAll(skills)
                    addAll(singleAward.skills)
                },
                upgradeSkills = mutableListOf<Pair<String, Skill>>().apply {
                    addAll(upgradeSkills)
                    addAll(singleAward.upgradeSkills)
                },
                upgradeAllies = mutableListOf<Ally>().apply {
                    addAll(upgradeAllies)
                    addAll(singleAward.upgradeAllies)
                },
                loseSkills = mutableListOf<Skill>().apply {
                    addAll(loseSkills)
                    addAll(singleAward.loseSkills)
                },
                equips = mutableListOf<Equipment>().apply {
                    addAll(equips)
                    addAll(singleAward.equips)
                },
                fenroDor = fenroDor + singleAward.fenroDor,
                battleProperty = battleProperty + singleAward.battleProperty,
                reputations = reputations.perPlusI(singleAward.reputations),
                resources = resources.perPlusI(singleAward.resources),
                diamond = diamond + singleAward.diamond,
                pvpDiamond = pvpDiamond + singleAward.pvpDiamond,
                pvpScore = pvpScore + singleAward.pvpScore,
                pvp2Score = pvp2Score + singleAward.pvp2Score,
                key = key + singleAward.key,
                realMoney = realMoney + singleAward.realMoney,
                lotteryMoney = lotteryMoney + singleAward.lotteryMoney,
                couponAlly = couponAlly + singleAward.couponAlly,
                couponHero = couponHero + singleAward.couponHero,
                titleId = titleId + singleAward.titleId,
                titleLevel = titleLevel + singleAward.titleLevel,
                warPass = warPass + singleAward.warPass,
                warPass2 = warPass2 + singleAward.warPass2,
                warPass3 = warPass3 + singleAward.warPass3,
                electric = electric + singleAward.electric,
                holidayMoney = holidayMoney + singleAward.holidayMoney,
                exp = exp + singleAward.exp,
                allHeal = allHeal + singleAward.allHeal,
                battleHeal = battleHeal + singleAward.battleHeal,
                roadExp = roadExp + singleAward.roadExp,
                extraDiamond = extraDiamond + singleAward.extraDiamond,
                extraKey = extraKey + singleAward.extraKey,
                unlockList = mutableListOf<Int>().apply {
                    addAll(unlockList)
                    addAll(singleAward.unlockList)
                },
                sellId = if (sellId == 0) singleAward.sellId else sellId,
                showQuestion = showQuestion || singleAward.showQuestion
        )
    }

    // Rebuilds each outAlly from the ally GameCore returns for its id, carrying over only num, so
    // every other field the stored ally held is replaced by that data.
    fun recreate(): Award {
        return copy(
                outAllies = outAllies.map { ally ->
                    GameCore.instance.getAllyById(ally.id).let {
                        it.copy(num = ally.num)
                    }
                }
        )
    }

    // Turns a reward into a cost: granted allies and skills move to loseAllies and loseSkills,
    // fenroDor and battleProperty are subtracted from their empty values, and the reputation,
    // resource and currency counters are negated. Fields not named here, such as outAllies,
    // upgradeSkills, equips, the title, warPass, electric, holidayMoney, roadExp and the extra
    // counters, keep their values. Applying it twice does not restore the original, because allies
    // and skills are cleared and the lose lists are overwritten.
    operator fun unaryMinus() = copy(
            allies = listOf(),
            loseAllies = allies,
            skills = listOf(),
            loseSkills = skills,
            fenroDor = EMPTY_ADV_PROPS - fenroDor,
            battleProperty = EMPTY_PROPERTY - battleProperty,
            reputations = reputations.map { -it },
            resources = resources.map { -it },
            diamond = -diamond,
            pvpDiamond = -pvpDiamond,
            pvpScore = -pvpScore,
            pvp2Score = -pvp2Score,
            key = -key,
            realMoney = -realMoney,
            lotteryMoney = -lotteryMoney,
            couponAlly = -couponAlly,
            couponHero = -couponHero,
            exp = -exp,
            allHeal = -allHeal,
            battleHeal = -battleHeal
    )
}

/**
 * Default reputation and resource lists are eight zeros; plus combines other awards' lists with
 * these through perPlusI, and unary minus keeps their length.
 */
val EMPTY_REPUTATION: List<Int> = List(8) { 0 }
val EMPTY_RESOURCES: List<Int> = List(8) { 0 }
