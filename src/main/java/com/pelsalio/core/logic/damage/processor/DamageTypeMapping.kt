package com.pelsalio.core.logic.damage.processor

import com.pelsalio.core.model.damage.DamageType

/**
 * A skill effect's subType names its damage type by value (1..5); any other value is real damage,
 * as DamageProcessorFactory treats unknown types.
 */
fun subTypeToDamageType(subType: Int): DamageType = DamageType.fromTypeValue(subType) ?: DamageType.REAL

/**
 * The damage type of a damage-over-time buff (1001..1005: id - 1000).
 */
fun buffEffectTypeToDamageType(buffId: Int): DamageType = DamageType.fromTypeValue(buffId - 1000) ?: DamageType.REAL
