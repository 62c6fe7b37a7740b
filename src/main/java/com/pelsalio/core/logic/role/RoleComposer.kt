/*
 * Answers a role's combat queries by combining its current property values from PropertyHolder,
 * state flags from BuffCarrier and the enhancements attached to a skill. Most queries first
 * replace a damage-over-time skill with the skill stored in its buffInfo, so the enhancements of
 * the skill that applied the effect are the ones counted. Numeric queries sum enhancementValue
 * over enhancements with one id, net increases against decreases and add the matching property.
 * The class keeps no state of its own, so every call reads currentProperty as it is at that
 * moment.
 */
package com.pelsalio.core.logic.role

import com.pelsalio.core.logic.buff.BuffCarrier
import com.pelsalio.core.logic.property.PropertyHolder
import com.pelsalio.core.logic.skill.TriggerType
import com.pelsalio.core.logic.skill.isDot
import com.pelsalio.core.logic.skill.isHot
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.enhancement1Fatal
import com.pelsalio.core.model.skill.enhancement2DoubleSkill
import com.pelsalio.core.model.skill.enhancement3ImmuneDodge
import com.pelsalio.core.model.skill.enhancement4IgnoreShield
import com.pelsalio.core.model.skill.enhancement5IgnoreImmune
import com.pelsalio.core.model.skill.enhancement6IgnoreTaunt
import com.pelsalio.core.model.skill.enhancement7DispelImmune
import com.pelsalio.core.model.skill.enhancement8SkillBoost
import com.pelsalio.core.model.skill.enhancement9SkillWeaken
import com.pelsalio.core.model.skill.enhancement10CDInc
import com.pelsalio.core.model.skill.enhancement11CDDec
import com.pelsalio.core.model.skill.enhancement12SkillBuffInc
import com.pelsalio.core.model.skill.enhancement13SkillBuffDec
import com.pelsalio.core.model.skill.enhancement14SkillRateInc
import com.pelsalio.core.model.skill.enhancement15SkillRateDec
import com.pelsalio.core.model.skill.enhancement20SuckBlood
import com.pelsalio.core.model.skill.enhancement61Divide
import com.pelsalio.core.model.skill.enhancement63SkillHealInc
import com.pelsalio.core.model.skill.isRaceDamageDecEnhancement
import com.pelsalio.core.model.skill.isRaceDamageIncEnhancement
import com.pelsalio.core.model.skill.matchDamage
import com.pelsalio.core.util.chance
import com.pelsalio.core.util.chance100
import kotlin.math.roundToInt

/**
 * 属性携带者，对技能进行增强效果修改的
 * 对战斗力的各项公式计算由这里做处理
 */
class RoleComposer(
    private val propertyHolder: PropertyHolder,
    private val buffCarrier: BuffCarrier
): BattlePower {

    /**
     * 是否无法被驱散DEBUFF
     */
    override fun cantBeDispelDebuff(skill: Skill): Boolean {
        // 如果是持续性伤害，那么从挂载过来的技能来判定
        val buffSkill = skill.let {
            // For a damage-over-time skill both buffInfo and its skill must be non-null, otherwise
            // the !! assertions throw a NullPointerException.
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        val enhancements = buffSkill.allEnhancements
        // A skill carrying the dispel-immune enhancement makes this return false even when the
        // carrier says its debuffs cannot be dispelled, so the enhancement check must stay before
        // the carrier call.
        if (enhancements.any { it.enhancementId == enhancement7DispelImmune }) {
            return false
        }
        // Reached only when no enhancement overrides the answer, so the carrier's own state
        // decides.
        return buffCarrier.cantBeDispelDebuff()
    }

    /**
     * 是否无法被驱散BUFF
     */
    override fun cantBeDispelBuff(skill: Skill): Boolean {
        // 如果是持续性伤害，那么从挂载过来的技能来判定
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        val enhancements = buffSkill.allEnhancements
        // Same override as the debuff check: the enhancement forces false before the carrier is
        // consulted.
        if (enhancements.any { it.enhancementId == enhancement7DispelImmune }) {
            return false
        }
        return buffCarrier.cantBeDispelBuff()
    }

    // 获取指定技能buff增幅
    override fun getBuffContinueIncrease(buff: Buff): Int {
        // 技能带来的持续回合增加
        val buffIncrease = buff.skill?.allEnhancements
            ?.filter { it.enhancementId == enhancement12SkillBuffInc }
            ?.sumOf { it.enhancementValue }?.toInt() ?: 0
        // 持续回合减少
        val buffDecrease = buff.skill?.allEnhancements
            ?.filter { it.enhancementId == enhancement13SkillBuffDec }
            ?.sumOf { it.enhancementValue }?.toInt() ?: 0

        // Each sum is truncated with toInt before subtracting, so fractional values are dropped;
        // for example increases 2.7 and decreases 1.2 give 2 - 1 = 1.
        val skillEnhanceIncrease = buffIncrease - buffDecrease

        // Ids 4001 to 4005 map to controlEffects indexes 0 to 4, for example 4003 reads index 2,
        // so controlEffects needs at least five entries; other ids add nothing.
        val j = if (buff.id in 4001..4005) {
            propertyHolder.currentProperty.controlEffects[buff.id - 4001]
        } else 0
        // A buffType of 1 uses buffEffect, and every other type, not only debuffs, uses
        // debuffEffect.
        val i = if (buff.buffType == 1) {
            propertyHolder.currentProperty.buffEffect
        } else {
            propertyHolder.currentProperty.debuffEffect
        }

        // Result is the extra duration in rounds, for example buffEffect 1, no control bonus and
        // net enhancement 1 give 2.
        return i + j + skillEnhanceIncrease
    }

    override fun getHealRate(skill: Skill): Double {
        val buffSkill = skill.let {
            // Unlike the other lookups, heal-over-time skills are also unwrapped to their source
            // skill here.
            if (it.isDot || it.isHot) it.buffInfo!!.skill!! else it
        }
        val t = buffSkill.allEnhancements.filter {
            it.enhancementId == enhancement63SkillHealInc
        }.sumOf { it.enhancementValue }
        // Property and enhancement values are on a percent scale and the sum is divided by 100,
        // for example healEffect 20 plus 10 gives 0.3.
        return (propertyHolder.currentProperty.healEffect + t) / 100
    }

    /**
     * 穿透
     */
    override fun getPierceByType(skill: Skill, damageType: DamageType): Double {
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        // Only enhancements whose id matchDamage accepts for this damage type are counted.
        val t = buffSkill.allEnhancements.filter {
            it.enhancementId.matchDamage(damageType)
        }.sumOf { it.enhancementValue }
        // Percent pierce becomes a fraction, for example property 15 plus enhancement 5 gives 0.2.
        return (propertyHolder.currentProperty.getPierceByType(damageType) + t) / 100
    }

    /**
     * 获取真实CD，根据CD+CD增加-CD减少
     */
    override fun getRealCoolDown(skill: Skill): Int {
        // The skill itself is used here, with no damage-over-time unwrapping.
        val coolDown = skill.coolDown
        val inc = skill.allEnhancements.filter {
            it.enhancementId == enhancement10CDInc
        }.sumOf { it.enhancementValue }

        val dec = skill.allEnhancements.filter {
            it.enhancementId == enhancement11CDDec
        }.sumOf { it.enhancementValue }

        // The net enhancement change is truncated after subtracting, for example coolDown 3,
        // coolDownEffect -1, inc 2 and dec 0.5 give 3 - 1 + 1 = 3.
        return coolDown + propertyHolder.currentProperty.coolDownEffect + (inc - dec).toInt()
    }

    /**
     * 是否分割攻击
     */
    override fun isDivideAttack(skill: Skill): Boolean {
        // Either the skill's own enhancement or the carrier's state enables the divided attack.
        if (skill.allEnhancements.any { it.enhancementId == enhancement61Divide }) return true // 分割攻击
        return buffCarrier.isDivideAttack()
    }

    /**
     * 当前战斗力属性下的闪避计算
     */
    override fun isDodge(): Boolean {
        // Depends only on the role's properties; no skill is involved.
        val dodge = propertyHolder.currentProperty.realDodgeRate
        return chance100(dodge)
    }

    /**
     * 是否闪避免疫
     */
    override fun isDodgeImmune(skill:Skill): Boolean {
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        // The skill enhancement and the carrier flag are combined with a logical OR.
        if (buffSkill.allEnhancements.any { it.enhancementId == enhancement3ImmuneDodge }) return true
        return buffCarrier.isDodgeImmune()
    }

    /**
     * 是否触发致命打击，技能的额外触发机率+属性的致命几率
     */
    override fun isFatal(skill: Skill): Boolean {
        val buffSkill = skill.let {
            if(it.isDot) it.buffInfo!!.skill!! else it
        }
        val add = buffSkill.allEnhancements.filter {
            it.enhancementId == enhancement1Fatal
        }.sumOf { it.enhancementValue }
        // The skill's extra fatal chance is added to limitedFatalRate before the single roll
        // through chance.
        return chance(propertyHolder.currentProperty.limitedFatalRate + add)
    }

    /**
     * 是否能否触发绝境效果
     */
    override fun isImmuneAvoid(skill: Skill): Boolean {
        val buffSkill = skill.let {
            if(it.isDot) it.buffInfo!!.skill!! else it
        }
        // True when either the source skill ignores the immunity or the carrier reports it.
        if (buffSkill.allEnhancements.any { it.enhancementId == enhancement5IgnoreImmune }) return true
        if (buffCarrier.isAvoidDeathImmune()) return true
        return false
    }

    /**
     * 是否能破防
     */
    override fun isShieldIgnore(skill: Skill): Boolean {
        // Same pattern as the other ignore checks: the enhancement or the carrier flag alone is
        // enough.
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        if (buffSkill.allEnhancements.any{ it.enhancementId == enhancement4IgnoreShield }) return true
        if (buffCarrier.isShieldIgnore()) return true
        return false
    }

    /**
     * 是否免疫嘲讽
     */
    override fun isTauntImmune(skill: Skill): Boolean {
        // The skill enhancement and the carrier's taunt immunity are checked in order, and either
        // returns true.
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        if (buffSkill.allEnhancements.any { it.enhancementId == enhancement6IgnoreTaunt }) return true
        if (buffCarrier.isTauntImmune()) return true
        return false
    }

    /**
     * 加算对应类型怪物总增伤
     */
    override fun raceDamageInc(skill: Skill, race: Race): Double {
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        // Base race bonus is added as it comes from the property, while only the enhancement net
        // below is divided by 100.
        val base = propertyHolder.currentProperty.getDamageIncreaseByRaceType(race.raceType)
        val rateInc = buffSkill.allEnhancements.filter {
            // Matching uses the enhancement id's type together with the target's raceType.
            isRaceDamageIncEnhancement(it.enhancementId.type, race.raceType)// 包含了对应族类加成
        }.sumOf { it.enhancementValue }
        val rateDec = buffSkill.allEnhancements.filter {
            isRaceDamageDecEnhancement(it.enhancementId.type, race.raceType)
        }.sumOf { it.enhancementValue }
        // For example base 0.1, increases 15 and decreases 5 give 0.1 + 0.1 = 0.2.
        return base + (rateInc - rateDec) / 100
    }

    /**
     * 技能威力增减
     */
    override fun skillDamageInc(skill: Skill, damageType: DamageType): Double {
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        val rateInc = buffSkill.allEnhancements.filter {
            it.enhancementId == enhancement8SkillBoost
        }.sumOf { it.enhancementValue }
        val rateDec = buffSkill.allEnhancements.filter {
            it.enhancementId == enhancement9SkillWeaken
        }.sumOf { it.enhancementValue }
        // Only skill enhancements count here, for example boost 30 and weaken 10 give 0.2;
        // properties add nothing.
        return (rateInc - rateDec) / 100
    }

    /**
     * 技能伤害次数增减
     */
    override fun skillTimes(skill: Skill): Int {
        // Extra hit counts come from the skill itself, without damage-over-time unwrapping.
        val times = skill.allEnhancements.filter {
            it.enhancementId == enhancement2DoubleSkill
        }.sumOf { it.enhancementValue }
        // The property count plus enhancements is rounded and floored at zero, for example
        // activeSkillTimes 1 with -2 gives 0, never a negative count.
        return maxOf(0,
            ((if (skill.isNormalAttackType()) {
                propertyHolder.currentProperty.normalAttackTimes// 普通攻击
            } else {
                propertyHolder.currentProperty.activeSkillTimes
            }) + times).roundToInt()
        )
    }

    /**
     * 吸血率
     */
    override fun suckBloodRate(skill: Skill): Double {
        val buffSkill = skill.let {
            if (it.isDot) it.buffInfo!!.skill!! else it
        }
        val base = buffSkill.allEnhancements.filter {
            it.enhancementId == enhancement20SuckBlood
        }.sumOf { it.enhancementValue }
        // Unlike pierce or healing, the enhancement sum is not divided by 100 before adding
        // realSuckBloodRate.
        return base + propertyHolder.currentProperty.realSuckBloodRate
    }

    override fun getChance(skill:Skill, skillType:Int,rate: Double): Double {
        val increase = skill.allEnhancements.filter {
            it.enhancementId == enhancement14SkillRateInc
        }.sumOf { it.enhancementValue }
        val decrease = skill.allEnhancements.filter {
            it.enhancementId == enhancement15SkillRateDec
        }.sumOf { it.enhancementValue }
        // Net trigger-rate change from the skill's own enhancements, which may be negative.
        val skillRate = increase - decrease

        // Only the active and trigger types receive a property bonus; any other skillType adds
        // 0.0.
        val increaseRate =  when(skillType){
            TriggerType.ACTIVE.value->{
                propertyHolder.currentProperty.activeSkillRate
            }
            TriggerType.TRIGGER.value->{
                propertyHolder.currentProperty.triggerSkillRate
            }
            else->0.0
        }
        // All three terms are added without clamping, for example rate 20, activeSkillRate 5 and
        // skillRate 10 give 35.
        return rate + increaseRate + skillRate
    }
}
