/*
 * Applies an element hit. Raw damage passes the type shield, then the all-type shield, and the
 * remainder is saved on the target. The doer then heals a share of the final damage, and the
 * self-harm check runs last.
 */
package com.pelsalio.core.logic.damage.consumer

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.damage.DamageValue
import com.pelsalio.core.model.role.Role

class ElementDamageConsumer(val damageType: DamageType) : DamageConsumer  {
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
                allShieldBlockedDamage = value - oValue,
            )
        )
        // The untouched damageResult goes along because saveDamageToRole reads damageSkill from
        // it. newDamageResult splits rawDamage into type-shield-blocked, all-shield-blocked and
        // final parts.
        saveDamageToRole(field, doer, target, damageResult, newDamageResult, swing)
        // 吸血
        val suckRate = doer.suckBloodRate(damageResult.damageSkill)
        if (suckRate > 0 && !target.isSuckBloodImmune() && !doer.isDeath) {
            // The heal is truncated by toInt, so 97 final damage at rate 0.15 gives 14.55 and
            // heals 14.
            field.doSuckBlood(
                (newDamageResult.damageValue.finalDamage * suckRate).toInt(),
                doer, doer,
                field, swing
            )
        }
        return newDamageResult.checkSelfHarm(field, doer, target)
    }
}
