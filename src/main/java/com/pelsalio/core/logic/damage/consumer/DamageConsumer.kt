/*
 * Holds the shield-absorption and damage-saving steps that every DamageConsumer runs. Damage is
 * reduced first by the shield for its type, then by the all-type shield. saveDamageToRole then
 * records the result on the field, lowers hp and updates the target's state.
 */
package com.pelsalio.core.logic.damage.consumer

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.info.addDamageInfo
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import kotlin.math.max

interface DamageConsumer {
    suspend fun consumeDamage(field: BattleField, damageResult: DamageResult, doer: Role, target: Role, swing: Int): DamageResult
}

fun consumeDamageWithAllShield(
    damage: Int,
    target: Role,
    skill: Skill,
    doer: Role
): Int {
    if (doer.isShieldIgnore(skill)) {
        return damage
    }
    val allShield = target.allShield()
    // Example: 120 damage against a 50 shield leaves rest 70 and removes the shield. 30 damage
    // leaves rest 0 and the shield at 20. Equal values keep a zero shield instead of removing it.
    val rest = max(0, damage - allShield)
    if (rest > 0) {
        target.removeAllShield()
    } else {
        target.updateAllShield(allShield - damage)
    }
    return rest
}

fun consumeDamageWithShield(
    damage: Int,
    target: Role,
    damageType: DamageType,
    skill: Skill,
    doer: Role
): Int {
    // A shield-ignoring doer passes the full damage through and leaves the target's shields
    // unchanged.
    if (doer.isShieldIgnore(skill)) {
        return damage
    }
    val shield = target.shield(damageType)
    val rest = max(0, damage - shield)
    if (rest > 0) {
        target.removeShield(damageType)
    } else {
        target.updateShield(shield - damage, damageType)
    }
    return rest
}

fun saveDamageToRole(
    battleField: BattleField,
    doer: Role,
    target: Role,
    damage: DamageResult,
    damageResult: DamageResult,
    swing: Int
) {
    battleField.saveWoundedResult(target, damageResult)
    battleField.saveDamageResult(doer, damageResult)
    // With death avoidance, hp stops at 1 unless the doer's skill overrides avoidance; otherwise
    // it stops at 0. Both branches compute hp from currentProperty.hp.
    if (target.isDeathAvoid() && !doer.isImmuneAvoid(damage.damageSkill)) {
        target.currentHp = max(1, target.currentProperty.hp - damageResult.damageValue.finalDamage)
    } else {
        target.currentHp = max(0, target.currentProperty.hp - damageResult.damageValue.finalDamage)
    }
    target.setBeingAttackState(damage.damageSkill, damageResult, swing)
    target.reduceHolyShield()
    GameCore.instance.addDamageInfo(damageResult, doer, target)
}
