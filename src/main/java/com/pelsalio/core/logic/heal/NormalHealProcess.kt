/*
 * Computes a HealResult without changing any role. process returns 0 when the victim's healing is
 * forbidden. Otherwise it scales initHeal by the attacker's heal rate for the skill, with a floor
 * of 1. It marks the result as suck-blood when the skill's isSuckBlock is set. The result keeps
 * both the raw initHeal and the final amount.
 */
package com.pelsalio.core.logic.heal

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.info.addForbidHealInfo
import com.pelsalio.core.logic.skill.isSuckBlock
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.heal.HealStatus
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 普通治疗过程
 */
class NormalHealProcess(
    override val attacker: Role,
    override val victim: Role,
    override val skill: Skill,
    override val initHeal: Int,
    override val healStatus: HealStatus = HealStatus()
) : HealProcessor {
    override fun process(): HealResult {
        // Example: initHeal 40 and a rate of 0.25 give round(50.0) = 50; a rate of -1 gives 0,
        // which is raised to 1.
        val finalHeal = if (victim.isHealForbidden()) {
            // 加上禁止治疗信息
            GameCore.instance.addForbidHealInfo(victim)
            // A forbidden heal yields exactly 0, bypassing the minimum of 1, and records a
            // forbid-heal report instead.
            0
        } else {
            // 计算治疗量比例，计算实际治疗量
            val healRate = attacker.getHealRate(skill)
            // 让治疗量在1～无穷的范围内
            max(1, (initHeal * (1 + healRate)).roundToInt())
        }

        // 处理吸血效果
        val tmpStatus = if (skill.isSuckBlock) {
            // copy keeps the other healStatus fields and only switches isSuckBlood on; otherwise
            // the given status is reused unchanged.
            healStatus.copy(
                isSuckBlood = true
            )
        } else {
            healStatus
        }
        // 返回计算后的治疗结果
        return HealResult(
            tmpStatus,
            initHeal,
            "",
            skill,
            finalHeal,
            victim.roleIdentifier
        )
    }
}
