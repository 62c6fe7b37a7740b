/*
 * Immutable record of one battle event: a text content plus optional skill, buff, acting and
 * target roles, property and damage data.
 */
package com.pelsalio.core.model.info

import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

/**
 * Only content is required; the other fields default to null, turn 0, the Dungeon type and the
 * NORMAL level.
 */
data class BattleInfo(
    val content: String,
    val skill: Skill? = null,
    val buff: Buff? = null,
    val doer: Role? = null,
    val target: Role? = null,
    val property: Property? = null,
    val turn: Int = 0,
    val type: BattleInfoType = BattleInfoType.Dungeon,
    val battleInfoLevel: BattleInfoLevel = BattleInfoLevel.NORMAL,
    val damageData: DamageResult? = null,
)
