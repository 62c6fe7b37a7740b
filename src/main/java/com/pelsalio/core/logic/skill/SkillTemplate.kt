/*
 * Defines fixed marker skills that stand for battle events rather than castable abilities, plus
 * predicates for recognising them. Each marker is a copy of one shared template with a distinct
 * negative id and a localised label, so all its other fields match the template. The predicates
 * compare only the id, so they match any Skill carrying that number, not just these objects. All
 * top-level values here are initialised together when the file is first touched, so AppWrapper
 * must be able to serve strings by then, and each label is read only once.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.directDamage

/**
 * Base for every marker below. Each copy replaces only the leading positional fields, so changing
 * a later argument here changes all markers at once.
 */
val SpecialSkillTemplate = Skill(
    0,
    1,
    0,
    0,
    0,
    "",
    "",
    0,
    0.0,
    listOf(0),
    listOf(0),
    1,
    listOf(directDamage),
    listOf(2),
    listOf(2),
    listOf(10.0),
    listOf("10"),
    0,
    0,
    0,
    "",
    0,
    0,
    0
)

// Each marker skill sets the first and third values to its id and the sixth to its text;
// the second, fourth and fifth repeat the template's values.
val death = SpecialSkillTemplate.copy(
    -2, 1, -2, 0, 0,
    AppWrapper.getString(R.string.death)
)
val dot = SpecialSkillTemplate.copy(
    -3, 1, -3, 0, 0,
    AppWrapper.getString(R.string.continuous_damage)
)
val hot = SpecialSkillTemplate.copy(
    -4, 1, -4, 0, 0,
    AppWrapper.getString(R.string.continued_treatment)
)
val suckBlock = SpecialSkillTemplate.copy(
    -5, 1, -5, 0, 0,
    AppWrapper.getString(R.string.drink)
)

/**
 * Ids are grouped in bands of ten, with related markers one apart; for example, getBuff is -100
 * and getDebuff is -101.
 */
val getBuff = SpecialSkillTemplate.copy(
    -100, 1, -100, 0, 0,
    AppWrapper.getString(R.string.i_achieved_positive_results)
)
val getDebuff = SpecialSkillTemplate.copy(
    -101, 1, -101, 0, 0,
    AppWrapper.getString(R.string.i_achieved_negative_effects)
)

val dispelEnemy = SpecialSkillTemplate.copy(
    -110, 1, -110, 0, 0,
    AppWrapper.getString(R.string.dispel_the_opponent_buff)
)
val dispelMyself = SpecialSkillTemplate.copy(
    -111, 1, -111, 0, 0,
    AppWrapper.getString(R.string.dispel_your_own_buff)
)

val selfHarm = SpecialSkillTemplate.copy(
    -120, 1, -120, 0, 0,
    AppWrapper.getString(R.string.damage_self)
)
val healing = SpecialSkillTemplate.copy(
    -130, 1, -130, 0, 0,
    AppWrapper.getString(R.string.cure_yourself)
)

val reAlive = SpecialSkillTemplate.copy(
    -140, 1, -140, 0, 0,
    AppWrapper.getString(R.string.free_sb_from_death)
)

val castSkill = SpecialSkillTemplate.copy(
    -160, 1, -160, 0, 0,
    AppWrapper.getString(R.string.release_a_skill)
)
val wounded = SpecialSkillTemplate.copy(
    -170, 1, -170, 0, 0,
    AppWrapper.getString(R.string.got_damage)
)
val castDamage = SpecialSkillTemplate.copy(
    -180, 1, -180, 0, 0,
    AppWrapper.getString(R.string.got_hurt)
)
val dodge = SpecialSkillTemplate.copy(
    -190, 1, -190, 0, 0,
    AppWrapper.getString(R.string.successful_block)
)

val turnBegin = SpecialSkillTemplate.copy(
    -200, 1, -200, 0, 0,
    AppWrapper.getString(R.string.start_of_the_round)
)
val turnEnd = SpecialSkillTemplate.copy(
    -210, 1, -210, 0, 0,
    AppWrapper.getString(R.string.end_of_the_round)
)

val summon = SpecialSkillTemplate.copy(
    -220, 1, -220, 0, 0,
    AppWrapper.getString(R.string.call_upon_a_servant)
) //召唤同伴

/**
 * Detection uses the id alone, so any other skill given one of these negative ids would be treated
 * as the marker, which means the ids must stay unique.
 */
val Skill.isDeath get() = id == -2
val Skill.isDot get() = id == -3
val Skill.isHot get() = id == -4
val Skill.isSuckBlock get() = id == -5

val Skill.isGettingBuff get() = id == -100
val Skill.isGettingDebuff get() = id == -101

val Skill.isDispelEnemy get() = id == -110
val Skill.isDispelMyself get() = id == -111

val Skill.isSelfHarm get() = id == -120
val Skill.isHealing get() = id == -130

val Skill.isReAlive get() = id == -140

val Skill.isCastSkill get() = id == -160
val Skill.isWounded get() = id == -170
val Skill.isCastDamage get() = id == -180

/**
 * The same id rule applies here: turnBegin is -200 and turnEnd is -210, matching the copies above.
 */
val Skill.isTurnBegin get() = id == -200
val Skill.isTurnEnd get() = id == -210

val Skill.isSummonMinion get() = id == -220
