package com.pelsalio.core.logic.skill

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.SkillEnhancementType

/**
 * The skills a role has learned, their cooldowns and use limits (the "grave" holds skills used up
 * for this turn or this game), and the battle entry point that fires them.
 */
interface SkillMaster {
    val skills: List<Skill>
    val graveSkills: List<Skill>
    val onlyNormalSkills: List<Skill>

    fun addGraveSkill(skill: Skill)
    fun checkIfAddGraveSkill(skill: Skill, skillOwner: Role): Skill
    fun clearCoolDown()
    fun clearGrave(timing: Timing)
    fun enhanceSkill(skill: Skill, enhancementId: SkillEnhancementType, value: Double)
    fun forgetSkill(skill: Skill)
    fun hasLearnedSkill(skill: Skill): Boolean
    fun learnSkill(skill: Skill, ownerIdentifier: RoleIdentifier)
    fun markReCoolDown(skill: Skill, skillOwner: Role): Skill
    fun markSkillNewTurn(role: Role)
    fun oneYearPass()
    fun replaceSkillsFromPool(role: Role)
    fun setGraveSkills(skills: List<Skill>)
    fun setSkills(skills: List<Skill>)
    fun toPersistData(): SkillData

    /**
     * Fires every learned skill whose triggerType is in triggerTypes and whose conditions hold for
     * role, with extraInfo as the event being reacted to. filterGameTime false (the passive pass)
     * runs no skill chain afterwards.
     */
    suspend fun triggerSkillByType(
        field: BattleField,
        triggerTypes: List<Int>,
        role: Role,
        extraInfo: Skill? = null,
        filterGameTime: Boolean = true
    )
}
