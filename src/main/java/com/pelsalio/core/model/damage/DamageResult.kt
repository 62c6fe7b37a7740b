/*
 * Holds the outcome of one damage event: its type, status flags, raw and final amounts, the skill,
 * the attacker and the victim. checkSelfHarm may trigger a follow-up skill, but always returns
 * this same result.
 */
package com.pelsalio.core.model.damage

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.battle.skillChainHandler
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.skill.selfHarm
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

data class DamageResult(
    val type: DamageType,
    val damageStatus: DamageStatus = DamageStatus(),

    val rawDamage: Int = 0,
    val damageInfo: String = "",

    val damageSkill: Skill,
    val damageValue: DamageValue = DamageValue(),
    val attacker: RoleIdentifier,
    val victim: RoleIdentifier,
) {
    fun getDesc(): String = damageStatus.getDesc()

    /**
     * 检查并处理自我伤害
     */
    suspend fun checkSelfHarm(field: BattleField, role: Role, other: Role): DamageResult {
        // A final damage of zero or less skips the self-harm skill, even when both roles are on
        // the same side.
        if (role.isPlayer == other.isPlayer && damageValue.finalDamage > 0) {
            // 同一实体（玩家或AI）间伤害时为自我伤害
            val selfSkill = selfHarm.copy(ownerIdentifier = role)
            skillChainHandler(selfSkill, field)
        }
        return this
    }
}
