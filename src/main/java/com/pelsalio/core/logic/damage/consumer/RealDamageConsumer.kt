/*
 * Applies true damage through the same two shield layers and saves it on the target. Unlike the
 * other consumers, it grants no life steal before the self-harm check.
 */
package com.pelsalio.core.logic.damage.consumer

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.damage.DamageValue
import com.pelsalio.core.model.role.Role

class RealDamageConsumer(val damageType: DamageType): DamageConsumer {
    /**
     * Example: 100 raw damage against a 30 type shield and a 50 all-type shield spends both
     * shields and gives finalDamage 20.
     */
    override suspend fun consumeDamage(
        field: BattleField,
        damageResult: DamageResult,
        doer: Role,
        target: Role,
        swing: Int
    ): DamageResult {
        // 伤害吸收
        val value = consumeDamageWithShield(damageResult.rawDamage, target, damageType, damageResult.damageSkill, doer)
        // 集中护盾
        val oValue = consumeDamageWithAllShield(value, target, damageResult.damageSkill, doer)
        // 计算/存储伤害
        val newDamageResult = damageResult.copy(
            damageValue = DamageValue(
                finalDamage = oValue,
                normalShieldBlockedDamage = damageResult.rawDamage - value,
                allShieldBlockedDamage = damageResult.rawDamage - oValue,
            )
        )
        // The hit is saved before checkSelfHarm runs, so the target's hp and the field's records
        // already include it.
        saveDamageToRole(field, doer, target, damageResult, newDamageResult, swing)
        return newDamageResult.checkSelfHarm(field, doer, target)
    }
}
