/*
 * Runs the shared damage calculation for one skill hit from an attacker role to a victim role.
 * Each processor class settles the DamageStatus flags (fatal, dodge, immune, holy shield) in
 * process() and then hands them to innerProcess. innerProcess multiplies the initial damage by the
 * attacker's increase factors and shrinks it by the victim's defense and reduction factors. It
 * then applies the victim's single-hit cap or the debug override. It returns a DamageResult that
 * carries the final number and a readable breakdown log built from the same intermediate values.
 */
package com.pelsalio.core.logic.damage.processor

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.R.string
import com.pelsalio.core.logic.skill.getNameInfo
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageStatus
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.percentValueToDotWithNoDigits
import com.pelsalio.core.util.realValueToDotWithNoDigits
import kotlin.math.max
import kotlin.math.roundToInt
import com.pelsalio.core.logic.identifier.isPlayer

/**
 * Implementations supply the hit's inputs as properties; process() is the entry point, and
 * innerProcess holds the math they share.
 */
interface DamageProcessor {
    val damageType: DamageType
    val initDamageStatus: DamageStatus
    val attacker: Role
    val victim: Role
    val initDamage: Int
    val skill: Skill

    /**
     * 公共部分
     */
    fun getCommonValue(damageType: DamageType, times: Int): Double {
        // PHYSIC and REAL use constA and every other type uses constB; the result scales linearly
        // with times, and innerProcess always passes 1.
        return (if (damageType == DamageType.PHYSIC || damageType == DamageType.REAL) {
            GameCore.instance.constA
        } else {
            GameCore.instance.constB
        }) * times
    }

    /**
     * Each processor shown here settles the status flags and returns whatever innerProcess gives
     * back.
     */
    fun process(): DamageResult

    /**
     * Defense is lowered by pierce first and then turned into a fraction: 100 defense with 0.3
     * pierce leaves 70, and a real defense equal to getCommonValue gives a 50% reduction. A pierce
     * above 1 would make defense negative, so it is clamped to 0, which removes the defense
     * reduction entirely.
     */
    fun innerProcess(
        damageStatus: DamageStatus
    ): DamageResult {
        // 致命伤害
        val fatalValue = if (damageStatus.isFatal) attacker.currentProperty.realFatalDamage else 1.0
        // 【攻击者】技能伤害
        val skillDamageValue = attacker.skillDamageInc(skill, damageType)
        // 【攻击者】伤害增加(物理/法术/真实)
        val damageInc =
            attacker
                .currentProperty
                .getDamageIncreaseByType(damageType)
        // 【攻击者】种族伤害
        val attackerRaceIncValue: Double =
            attacker.raceDamageInc(skill, victim.race)
        // 【攻击者】普通攻击伤害
        val normalInc =
            if (skill.isNormalAttackType()) {
                // Only normal-attack skills add this rate, and it is added to the skill bonus
                // rather than multiplied.
                attacker.currentProperty.normalAttackRate
            } else {
                0.0
            }
        // 【攻击者】所有伤害
        val allDamageInc = attacker.currentProperty.allDamageRate
        // 【防御者】初始防御
        val defenseInit =
            victim.currentProperty.getDefenseByType(damageType)
        // 【攻击者】穿透
        val attackerPierce =
            attacker.getPierceByType(skill, damageType)
        // 【防御者】实际防御 = 初始防御 × (1 - 攻击者穿透)，最低为0
        val defenseInitReal =
            max(0.0, defenseInit.toDouble() - defenseInit * attackerPierce)
        // 【防御者】受到伤害减免(防御减伤)
        val defenseInitRealReduce =
            defenseInitReal / (defenseInitReal + getCommonValue(damageType, 1))
        // 【防御者】伤害减免(物理/法术/真实/所有)
        val damageReduceInc =
            victim
                .currentProperty
                .getReduceDamageIncreaseByType(
                    damageType
                )
        // 【防御者】种族减伤
        val victimRaceReduceIncValue: Double =
            victim.currentProperty.getReduceDamageIncreaseByRaceType(
                attacker.race.raceType
                )
        // 【防御者】所有伤害减免
        val damageReduceAll = victim.currentProperty.allReduceDamageRate

        // Increases multiply together, with fatalValue as the whole crit multiplier (1.0 when not
        // fatal): 100 initial damage, 0.5 skill, 0.2 type increase, 0 race, 0.1 all and a 1.5 crit
        // gives 100 × 1.5 × 1.2 × 1.0 × 1.1 × 1.5 = 297.
        var damageValue = initDamage *
                (skillDamageValue + 1.0 + normalInc) *
                (1.0 + damageInc) *
                (1.0 + attackerRaceIncValue) *
                (1.0 + allDamageInc) *
                fatalValue
        // 最终伤害
        var finalDamage =
            if (
                damageStatus.isDodge ||
                damageStatus.isImmune ||
                damageStatus.isHolyShield
            ) {
                // Any one of these flags zeroes the hit. Otherwise the reduced value is rounded
                // and raised to at least 1, so a result of 0.4, or a negative one when reductions
                // exceed 100%, still deals 1.
                0
            } else {
                (
                        damageValue *
                                (1 - defenseInitRealReduce) *
                                (1 - damageReduceInc) *
                                (1 - victimRaceReduceIncValue) *
                                (1 - damageReduceAll)
                        )
                    .roundToInt()
                    .coerceAtLeast(1)
            }
        // 单次伤害上限生效前的伤害
        val damageBeforeLimit = finalDamage
        // A limit of -1 means the victim has no per-hit cap.
        val singleDamageLimit = victim.singleDamageLimit()

        // debug无敌
        finalDamage = if (GameCore.instance.debugConfig.unbreakable) {
            // The debug switch replaces both the computed damage and the cap.
            if (victim.isPlayer()) {
                // A player victim takes nothing.
                0
            } else {
                // Every other victim takes this fixed value, regardless of any cap.
                999999999
            }
        } else {
            // 单次最大伤害限制
            if (singleDamageLimit == -1) {
                finalDamage
            } else {
                // For example, a 1200 hit against a limit of 500 becomes 500, and the log below
                // then adds the protection line.
                finalDamage.coerceAtMost(singleDamageLimit)
            }
        }
        // The log reads the same locals used in the math, so the breakdown matches the result. The
        // cap line appears only when a limit exists, and the protection line only when the stored
        // pre-cap damage differs from the final value.
        val info = StringBuilder()
            .append("\n${damageType.display}${AppWrapper.getString(string.damage_record)}${getNameInfo(skill)}")
            .append("\n${AppWrapper.getString(string.attacker_with_comma)}${attacker.sideName}")
            .append("\n${AppWrapper.getString(string.defender_with_comma)}${victim.sideName}")
            .append("\n${AppWrapper.getString(string.initial_damage_with_comma)}${initDamage}")
            .append("\n${AppWrapper.getString(string.fatal_with_comma)}${damageStatus.isFatal.display()}${if (damageStatus.isFatal) "\n${AppWrapper.getString(string.fatal_damage_with_comma)}${fatalValue.percentValueToDotWithNoDigits()}" else ""}")
            .append("\n${AppWrapper.getString(string.race_damage_with_comma)}${attackerRaceIncValue.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.normal_attack_with_comma)}${normalInc.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.skill_damage_with_comma)}${skillDamageValue.percentValueToDotWithNoDigits()}")
            .append("\n${damageType.display}${AppWrapper.getString(string.attacker_damage_inc)}${damageInc.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.attacker_damage_inc_all)}${allDamageInc.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.damage_value)}${damageValue.realValueToDotWithNoDigits()}")
            .append("\n=========================================")
            .append("\n${AppWrapper.getString(string.defender_init_defense)}:$defenseInit")
            .append("\n${damageType.display}${AppWrapper.getString(string.pierce_attacker)}${attackerPierce.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.defender_real_defense)}:$defenseInitReal")
            .append("\n${AppWrapper.getString(string.defender_reduce_damage)}${defenseInitRealReduce.percentValueToDotWithNoDigits()}")
            .append("\n${damageType.display}${AppWrapper.getString(string.defender_reduce_value)}${damageReduceInc.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.defender_race_reduce)}${victimRaceReduceIncValue.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.defender_all_reduce)}${damageReduceAll.percentValueToDotWithNoDigits()}")
            .append("\n${AppWrapper.getString(string.defender_immune)}${damageStatus.isImmune.display()}")
            .append("\n${AppWrapper.getString(string.defender_holy_shield)}${damageStatus.isHolyShield.display()}")
            .append("\n${AppWrapper.getString(string.defender_dodge)}${damageStatus.isDodge.display()}")
            .append("${if (singleDamageLimit != -1) "\n${AppWrapper.getString(string.single_damage)}${singleDamageLimit}" else ""}")
            .append("\n${AppWrapper.getString(string.final_damage)}${finalDamage}")
            .append("\n=========================================")
            .append("${if (finalDamage != damageBeforeLimit) "\n${AppWrapper.getString(string.single_damage_protect)}${singleDamageLimit}" else ""}")
            .toString()
        // isSelfHarm is set when attacker and victim are the same role. The other flags pass
        // through unchanged.
        return DamageResult(
            type = damageType,
            damageStatus = damageStatus.copy(
                isSelfHarm = attacker.roleIdentifier == victim.roleIdentifier,
            ),
            rawDamage = finalDamage,
            damageInfo = info,
            damageSkill = skill,
            attacker = attacker.roleIdentifier,
            victim = victim.roleIdentifier,
        )
    }
}

/**
 * Yes or no, for the flags in the damage log.
 */
private fun Boolean.display(): String = AppWrapper.getString(if (this) string.yes else string.no)
