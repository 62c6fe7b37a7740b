/*
 * Amounts from one hit: the damage dealt and how much the shields absorbed.
 */
package com.pelsalio.core.model.damage

data class DamageValue(
    val finalDamage: Int = 0,  // 最终伤害
    val normalShieldBlockedDamage: Int = 0,  // 普通护盾抵挡的伤害
    val allShieldBlockedDamage: Int = 0  // 所有护盾抵挡的伤害
)
