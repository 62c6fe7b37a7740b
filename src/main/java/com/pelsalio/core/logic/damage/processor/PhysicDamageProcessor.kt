package com.pelsalio.core.logic.damage.processor

import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageStatus
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

/**
 * Physical damage (type 1). Unlike the other processors it starts from the status the caller
 * passes in; on top of it the hit can be fatal, dodged (unless the skill ignores dodge), immune
 * (unless the skill ignores immunity) and stopped by a holy shield.
 */
class PhysicDamageProcessor(
    override val damageType: DamageType,
    override val attacker: Role,
    override val victim: Role,
    override val initDamage: Int,
    override val skill: Skill,
    override val initDamageStatus: DamageStatus = DamageStatus(),
) : DamageProcessor {
    override fun process(): DamageResult {
        val damageStatus = initDamageStatus
            .copy()
            // 计算致命
            .copy(
                isFatal = initDamageStatus.isFatal || attacker.isFatal(skill),
            )
            // 计算闪避
            .copy(
                isDodge = initDamageStatus.isDodge || (!attacker.isDodgeImmune(skill) && victim.isDodge()),
            )
            // 计算免疫
            .copy(
                isImmune = (initDamageStatus.isImmune || victim.isThisTurnImmune() || victim.isDamageImmune(damageType)) && !attacker.isImmuneAvoid(skill)
            )
            // 计算神圣护盾
            .copy(
                isHolyShield = victim.hasHolyShield()
            )
        return innerProcess(
            damageStatus
        )
    }
}
