/*
 * Picks the DamageProcessor implementation for a damage type from its numeric value and passes the
 * hit's inputs to it; callers then call process() on the result.
 */
package com.pelsalio.core.logic.damage.processor

import com.pelsalio.core.model.damage.DamageStatus
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

object DamageProcessorFactory {
    /**
     * initDamage defaults to 0, and damageStatus to a fresh DamageStatus().
     */
    fun getDamageProcessor(
        type: DamageType,
        attacker: Role,
        victim: Role,
        skill: Skill,
        initDamage: Int = 0,
        damageStatus: DamageStatus = DamageStatus(),
    ): DamageProcessor =
        when (type.value) {
            // A value of 1 selects the physic processor.
            1
            -> {
                PhysicDamageProcessor(
                    damageType = type,
                    attacker = attacker,
                    victim = victim,
                    initDamage = initDamage,
                    skill = skill,
                    initDamageStatus = damageStatus
                )
            }
            // Values 2 through 5 all share the element processor.
            2,
            3,
            4,
            5
            -> {
                ElementDamageProcessor(
                    damageType = type,
                    attacker = attacker,
                    victim = victim,
                    initDamage = initDamage,
                    skill = skill,
                )
            }

            else -> {
                // Any value not listed above falls through to the real-damage processor.
                RealDamageProcessor(
                    damageType = type,
                    attacker = attacker,
                    victim = victim,
                    initDamage = initDamage,
                    skill = skill,
                )
            }
        }
}
