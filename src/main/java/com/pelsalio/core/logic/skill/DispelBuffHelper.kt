/*
 * Dispels buffs or debuffs from a target during skill resolution, writes a battle-log line through
 * addSkillCastInfo and fires a follow-up skill chain. Both functions set the user's dispel state,
 * check whether dispelling is blocked, clear each listed buff, then pick dispelMyself or
 * dispelEnemy by whether user and target are on the same side.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.R
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.battle.skillChainHandler
import com.pelsalio.core.logic.info.addSkillCastInfo
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.logic.identifier.isPlayer

/**
 * 解除目标当前身上buff
 */
suspend fun clearRoleBuff(
    skillUser: Role,
    target: Role,
    battleField: BattleField,
    skill: Skill,
    buffList: List<Buff>,
    priority: Int
) {
    // 设置解除状态
    skillUser.setDispelState(skill, priority)

    // 处理解除
    if (skillUser.cantBeDispelBuff(skill)) {
        // The block is checked on skillUser, after setDispelState has already run.
        GameCore.instance.addSkillCastInfo(target,
            target.sideName + AppWrapper.getString(R.string.cant_dispel2),
            skill
        )
    } else {
        // Unlike clearRoleDebuff, an empty list still logs a message here.
        if (buffList.isEmpty()) {
            GameCore.instance.addSkillCastInfo(target,
                target.sideName + AppWrapper.getString(R.string.no_dispelling_of_target_buffs),
                skill
            )
        } else {
            // 解除buff数量
            val size = buffList.map { buff ->
                skillUser.clearAnyBuff(battleField, skillUser, buff)
            }.size

            // size always equals buffList.size, since map yields one entry per buff whatever
            // clearAnyBuff returns; three buffs log the side names followed by 3buff.
            GameCore.instance.addSkillCastInfo(target,
                target.sideName + AppWrapper.getString(R.string.dispelled) + skillUser.sideName + size + "buff",
                skill
            )

            // Sides match when isPlayer agrees for both roles; the copied chain skill is owned by
            // the target.
            if (skillUser.isPlayer() == target.isPlayer()) {
                // 解除己方buff 触发自身效果
                skillChainHandler(dispelMyself.copy(ownerIdentifier = target), battleField)
            } else {
                // 解除敌方buff 触发自身效果
                skillChainHandler(dispelEnemy.copy(ownerIdentifier = target), battleField)
            }
        }
    }
}

/**
 * 解除buff
 */
suspend fun clearRoleDebuff(
    skillUser: Role,
    target: Role,
    battleField: BattleField,
    skill: Skill,
    buffList: List<Buff>,
    priority: Int
) {
    // 设置解除状态
    skillUser.setDispelState(skill, priority)

    // 处理解除
    if (skillUser.cantBeDispelDebuff(skill)) {
        // An empty buffList skips both the log and the chain trigger.
        GameCore.instance.addSkillCastInfo(target,
            target.sideName + AppWrapper.getString(R.string.cant_dispel),
            skill
        )
    } else if (buffList.isNotEmpty()) {
        // 解除buff数量
        val size = buffList.map { buff ->
            skillUser.clearAnyBuff(battleField, skillUser, buff)
        }.size

        // Same message shape as the buff variant, ending in debuff.
        GameCore.instance.addSkillCastInfo(target,
            target.sideName + AppWrapper.getString(R.string.dispelled) + skillUser.sideName + size + "debuff",
            skill
        )

        if (skillUser.isPlayer() == target.isPlayer()) {
            // 解除己方buff 触发自身效果
            skillChainHandler(dispelMyself.copy(ownerIdentifier = target), battleField)
        } else {
            // 解除敌方buff 触发自身效果
            skillChainHandler(dispelEnemy.copy(ownerIdentifier = target), battleField)
        }
    }
}
