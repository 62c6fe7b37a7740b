/*
 * Top-level wrappers, one per marker flag on Skill, each returning that property unchanged and
 * holding no state. They fit wherever a (Skill) -> Boolean is expected, e.g. ::isDot, and any
 * change in a flag's meaning belongs in the property itself.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.model.skill.Skill

// Function forms of the marker-skill checks in SkillTemplate.kt, for callers that pass the skill.
fun isDeath(skill: Skill): Boolean = skill.isDeath
fun isDot(skill: Skill): Boolean = skill.isDot
fun isHot(skill: Skill): Boolean = skill.isHot
fun isSuckBlock(skill: Skill): Boolean = skill.isSuckBlock
fun isGettingBuff(skill: Skill): Boolean = skill.isGettingBuff
fun isGettingDebuff(skill: Skill): Boolean = skill.isGettingDebuff
fun isDispelEnemy(skill: Skill): Boolean = skill.isDispelEnemy
fun isDispelMyself(skill: Skill): Boolean = skill.isDispelMyself
fun isSelfHarm(skill: Skill): Boolean = skill.isSelfHarm
fun isHealing(skill: Skill): Boolean = skill.isHealing
fun isReAlive(skill: Skill): Boolean = skill.isReAlive
fun isCastSkill(skill: Skill): Boolean = skill.isCastSkill
fun isWounded(skill: Skill): Boolean = skill.isWounded
fun isCastDamage(skill: Skill): Boolean = skill.isCastDamage
fun isTurnBegin(skill: Skill): Boolean = skill.isTurnBegin
fun isTurnEnd(skill: Skill): Boolean = skill.isTurnEnd
fun isSummonMinion(skill: Skill): Boolean = skill.isSummonMinion
