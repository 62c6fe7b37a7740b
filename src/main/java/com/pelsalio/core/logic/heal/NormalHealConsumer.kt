/*
 * Applies a computed heal to its target. The amount is capped at the hp the target is missing,
 * then currentHp is raised and the target is marked as healed. A battle report is logged, and both
 * the value and the adjusted result are stored on the battle field.
 */
package com.pelsalio.core.logic.heal

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.info.addHealInfo
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.role.Role

/**
 * 普通治疗结果处理
 */
class NormalHealConsumer : HealConsumer {
    /**
     * Example: default hp 100, current hp 90 and a healValue of 25 give a heal of 10; a healValue
     * of 5 stays 5.
     */
    override suspend fun consumeHeal(
        battleField: BattleField,
        result: HealResult,
        healer: Role,
        target: Role,
        index: Int
    ): HealResult {
        // 如果治疗后hp超过角色默认的hp，只治疗到满血
        val healValue = if (target.currentProperty.hp + result.healValue > target.defaultProperty.hp) {
            // 实际的治疗量为缺失的hp
            target.defaultProperty.hp - target.currentProperty.hp
        } else result.healValue
        // 重置治疗结果
        val newResult = result.copy(healValue = healValue)
        // 治疗
        target.currentHp = target.currentProperty.hp + healValue
        // 设置被治疗状态
        target.setBeingHeal(result.healSkill, newResult, index)
        // 添加战报
        GameCore.instance.addHealInfo(result.healSkill, healer, target, healValue)
        battleField.saveHealValue(target, healValue)
        // The capped newResult, not the incoming result, is what gets stored and returned, so
        // callers see the amount actually healed.
        battleField.saveHealResult(target, newResult)
        return newResult
    }
}
