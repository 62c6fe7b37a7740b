/*
 * Picks a consumer by DamageType.value: 1 and 2 go to physic, 3 and 4 to element, and any other
 * value to real damage.
 */
package com.pelsalio.core.logic.damage.consumer

import com.pelsalio.core.model.damage.DamageType

object DamageConsumerFactory {
    fun getDamageConsumer(damageType: DamageType): DamageConsumer {
        return when (damageType.value){
            1,2 -> PhysicDamageConsumer(damageType)
            in 3..4 -> ElementDamageConsumer(damageType)
            else -> RealDamageConsumer(damageType)
        }
    }
}
