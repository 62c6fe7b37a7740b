/*
 * Serializable holder for two skill lists, skills and graveSkills.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.model.skill.Skill
import kotlinx.serialization.Serializable

@Serializable
data class SkillData(
    val skills: List<Skill>,
    val graveSkills: List<Skill>,
)
