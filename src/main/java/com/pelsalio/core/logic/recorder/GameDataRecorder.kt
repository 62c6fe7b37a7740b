package com.pelsalio.core.logic.recorder

import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.skill.Skill

/**
 * What happened in a battle, per role: skills cast, damage dealt, damage taken (wounded), heals
 * received and this round's heal amount. Roles are told apart by playerId; the "BySide" getters
 * collect every role on the side of the identifier given (for the statistics dialog).
 */
interface GameDataRecorder {
    fun saveCastSkills(roleIdentifier: RoleIdentifier, skill: Skill)
    fun saveDamageResult(roleIdentifier: RoleIdentifier, damageResult: DamageResult)
    fun saveWoundedResult(roleIdentifier: RoleIdentifier, damageResult: DamageResult)
    fun saveHealResult(roleIdentifier: RoleIdentifier, healResult: HealResult)
    /** Adds to the role's heal of this round; 0 resets it. */
    fun saveHealValue(roleIdentifier: RoleIdentifier, value: Int)

    fun getCastSkills(roleIdentifier: RoleIdentifier): List<Skill>
    fun getDamageResults(roleIdentifier: RoleIdentifier): List<DamageResult>
    fun getWoundedResults(roleIdentifier: RoleIdentifier): List<DamageResult>
    fun getHealResults(roleIdentifier: RoleIdentifier): List<HealResult>
    fun getHealValue(roleIdentifier: RoleIdentifier): Int

    fun getCastSkillsBySide(roleIdentifier: RoleIdentifier): List<Skill>
    fun getDamageResultsBySide(roleIdentifier: RoleIdentifier): List<DamageResult>
    fun getHealResultsBySide(roleIdentifier: RoleIdentifier): List<HealResult>
}
