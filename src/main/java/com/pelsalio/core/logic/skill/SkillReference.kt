/*
 * Turns a reference expression such as "1*30001" into a Double. The string is split into numeric
 * codes and operators, and each code is resolved to a value read from the skill owner, from the
 * aimed role (the given role, or else the owner's direct peer) or from the skill's result. The
 * values are then combined strictly left to right.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

/**
 * 计算基于参考值的加成/减值
 */
fun getReference(
    reference: String,
    field: BattleField,
    skillOwner: Role,
    role: Role? = null,
    skill: Skill? = null,
): Double {
    /**
     * 未找到关联对象时则返回100%
     */
    val aim = role ?: field.getDirectPeer(skillOwner) ?: return 100.0
    // 以*，/，+，-进行拆分
    val reList = reference.split("*", "-", "+", "/").map { it.toInt() }
    // 运算符序列，首个数值按加法计入
    val operationList = reference.filter { it in "+-*/" }.toMutableList().also {
        // The leading '+' keeps operationList index-aligned with reList, so the first value is
        // added to the 0.0 seed.
        it.add(0, '+')
    }
    // Codes 1..15 read the owner's current property, 1001..1015 its default property, and 101..115
    // and 30001..30015 the aim's current property. Any unmatched code, even a plain number like
    // 50, yields 100 rather than its own value.
    val refList = reList.map {
        when (it) {
            in 1..15 -> skillOwner.currentProperty.getPropertyByTarget(it)
            in 1001..1015 -> skillOwner.defaultProperty.getPropertyByTarget(it - 1000)
            in 30001..30015 -> aim.currentProperty.getPropertyByTarget(it - 30000)
            in 31001..31015 -> aim.defaultProperty.getPropertyByTarget(it - 31000)
            // Result codes give the skill's damage or heal only when the matching flag is set,
            // otherwise 100.
            16 -> skill?.takeIf { s -> s.isWounded }?.damageResult?.damageValue?.finalDamage ?: 100
            17 -> skill?.takeIf { s -> s.isCastDamage }?.damageResult?.damageValue?.finalDamage ?: 100
            18 -> skill?.takeIf { s -> s.isHealing }?.healResult?.healValue ?: 100
            19 -> skillOwner.showGoodBuff.size
            20 -> skillOwner.showBadBuff.size
            21 -> skillOwner.dispelableGoodBuff.size
            22 -> skillOwner.dispelableBadBuff.size
            // Codes 31..40 map to damage type it - 30, and the !! throws if that value has no
            // DamageType.
            30 -> skillOwner.allShield()
            in 31..40 -> skillOwner.shield(DamageType.fromTypeValue(it - 30)!!)
            41 -> skillOwner.allTypeShield()
            42 -> skillOwner.moraleCounter
            43 -> skillOwner.luckCounter
            in 10000..19999 -> skillOwner.getBuffLayer(kotlin.math.abs(it) - 10000)
            in 101..115 -> aim.currentProperty.getPropertyByTarget(it - 100)
            in 1101..1115 -> aim.originProperty.getPropertyByTarget(it - 1100)
            116 -> skill?.takeIf { s -> s.isWounded }?.damageResult?.damageValue?.finalDamage ?: 100
            117 -> skill?.takeIf { s -> s.isCastDamage }?.damageResult?.damageValue?.finalDamage ?: 100
            118 -> skill?.takeIf { s -> s.isHealing }?.healResult?.healValue ?: 100
            119 -> aim.showGoodBuff.size
            120 -> aim.showBadBuff.size
            121 -> aim.dispelableGoodBuff.size
            122 -> aim.dispelableBadBuff.size
            130 -> aim.allShield()
            in 131..140 -> aim.shield(DamageType.fromTypeValue(it - 130)!!)
            141 -> aim.allTypeShield()
            in 20000..29999 -> aim.getBuffLayer(kotlin.math.abs(it) - 20000)
            else -> 100//基础值
        }
    }
    // There is no operator precedence: "1+2*3" gives ((0 + v1) + v2) * v3.
    return refList.foldIndexed(0.0) { index, acc, any ->
        when (operationList[index]) {
            '+' -> acc + any.toDouble()
            '-' -> acc - any.toDouble()
            '*' -> acc * any.toDouble()
            else -> acc / any.toDouble()
        }
    }
}
