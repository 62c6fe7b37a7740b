/*
 * Immutable record of one action step, with optional skill, damage, heal or buff results and its
 * target list.
 */
package com.pelsalio.core.model.action

import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.skill.Skill

data class ActionState(
    // 操作
    val type: ActionStateType = ActionStateType.Normal,
    // 技能
    val skill: Skill? = null,
    // 伤害
    val damage: DamageResult? = null,
    // 数值
    val value: Int = 0,
    // 治疗
    val healResult: HealResult? = null,
    // buff
    val buff: Buff? = null,
    // 目标
    val targets: List<String> = emptyList(),
    // 效果值
    val effectNum: Int = 0,
    // 效果
    val effect: String = ""
){
    /**
     * Compares by reference (===), so it is true only when stateType is the very instance held in
     * type, such as the shared Normal default.
     */
    fun isState(stateType: ActionStateType): Boolean {
        return stateType === type
    }
}
