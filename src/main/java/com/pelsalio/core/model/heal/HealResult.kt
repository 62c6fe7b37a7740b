/*
 * Immutable record of a single heal: status flags, two heal amounts, info text, the skill used and
 * the receiving role.
 */
package com.pelsalio.core.model.heal

import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.model.skill.Skill

data class HealResult(
    val healStatus : HealStatus,
    val rawHeal : Int,
    val healInfo : String,
    val healSkill : Skill,
    val healValue : Int,
    val victim : RoleIdentifier,
)
