/*
 * Handles real-damage hits the same way as element hits, except that they can never be dodged.
 */
package com.pelsalio.core.logic.damage.processor

import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageStatus
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

class RealDamageProcessor(
    override val damageType: DamageType,
    override val attacker: Role,
    override val victim: Role,
    override val initDamage: Int,
    override val skill: Skill,
    override val initDamageStatus: DamageStatus = DamageStatus(),
) : DamageProcessor {
    override fun process(): DamageResult {
        // isDodge is forced to false whatever either role has, while fatal, immune and holy shield
        // are worked out as in the element processor. Immunity or a holy shield can therefore
        // still zero a real-damage hit.
        val damageStatus = initDamageStatus
            .copy()
            // 计算致命
            .copy(
                isFatal = attacker.isFatal(skill)
            )
            // 不可闪避
            .copy(
                isDodge = false
            )
            // 计算免疫
            .copy(
                isImmune = (victim.isThisTurnImmune() || victim.isDamageImmune(damageType)) && !attacker.isImmuneAvoid(skill)
            )
            // 计算神圣护盾
            .copy(
                isHolyShield = victim.hasHolyShield()
            )
        // The shared calculation still applies the victim's defense for REAL damage, using constA
        // as the defense constant.
        return innerProcess(
            damageStatus
        )
    }
}
