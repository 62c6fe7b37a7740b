/*
 * Applies a physical hit. Raw damage passes the type shield, then the all-type shield, and the
 * rest is recorded on the target. The doer then heals a share of the final damage before the
 * self-harm check.
 */
package com.pelsalio.core.logic.damage.consumer

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.damage.DamageValue
import com.pelsalio.core.model.role.Role
import kotlin.math.roundToInt

class PhysicDamageConsumer(val damageType: DamageType) : DamageConsumer {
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
        saveDamageToRole(field, doer, target, damageResult, newDamageResult, swing)
        // 吸血
        val suckRate = doer.suckBloodRate(damageResult.damageSkill)
        // No heal occurs when the rate is zero or negative, the target is immune to life steal, or
        // the doer is dead.
        if (suckRate > 0 && !target.isSuckBloodImmune() && !doer.isDeath) {
            // Unlike the element path, the heal is rounded, so 97 final damage at rate 0.15 gives
            // 14.55 and heals 15.
            field.doSuckBlood(
                (newDamageResult.damageValue.finalDamage * suckRate).roundToInt(),
                doer, doer,
                field, swing
            )
        }
        return newDamageResult.checkSelfHarm(field, doer, target)
    }
}
