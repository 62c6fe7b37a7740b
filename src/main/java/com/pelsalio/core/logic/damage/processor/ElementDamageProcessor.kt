/*
 * Works out the status flags for element-type hits and then runs the shared calculation in
 * innerProcess.
 */
package com.pelsalio.core.logic.damage.processor

import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageStatus
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill

class ElementDamageProcessor(
    override val damageType: DamageType,
    override val attacker: Role,
    override val victim: Role,
    override val initDamage: Int,
    override val skill: Skill,
    override val initDamageStatus: DamageStatus = DamageStatus(),
) : DamageProcessor {
    override fun process(): DamageResult {
        // Each copy sets one flag on the incoming status. A dodge counts only if the attacker
        // lacks dodge immunity for the skill. Immunity needs either this turn's immunity or
        // immunity to the type, and it is cancelled by the attacker's immune-avoid. The holy
        // shield comes straight from the victim.
        val damageStatus = initDamageStatus
            .copy()
            // 计算致命
            .copy(
                isFatal = attacker.isFatal(skill),
            )
            // 计算闪避
            .copy(
                isDodge = !attacker.isDodgeImmune(skill) && victim.isDodge(),
            )
            // 计算免疫
            .copy(
                isImmune = (victim.isThisTurnImmune() || victim.isDamageImmune(damageType)) && !attacker.isImmuneAvoid(skill)
            )
            // 计算神圣护盾
            .copy(
                isHolyShield = victim.hasHolyShield()
            )
        // Any of dodge, immune or holy shield set here makes innerProcess return zero damage.
        return innerProcess(
            damageStatus
        )
    }
}
