/*
 * Picks which effect indices of a skill apply, keyed by its special mode. The battle-aware
 * overload handles the condition and morale modes and passes every other mode to the no-argument
 * overload.
 */
package com.pelsalio.core.logic.skill

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.util.RANDOM

/**
 * 生成技能的实际值，不带使用者本身
 */
fun Skill.special(
    result: BattleField,
    skillOwner: Role,
    /**目标特定按某种情况生成实际值*/
    aimedAt: Skill? = null,
): List<Int> {
    // Mode 11 keeps only trigger-matched indices that exist in effectType.
    return when (this.special) {
        11 -> DefaultSkillTrigger.matchingConditionIndexes(this, result, skillOwner, aimedAt)
            .filter { it in this.effectType.indices }
        // Morale 1 gives index 0, 2 gives 1, and 3 or more gives 2. Below 1 gives -1, which the
        // filter drops, leaving an empty list.
        12 -> {
            // 根据士气获取Buff下标
            val index = when (skillOwner.moraleCounter) {
                1 -> 0
                2 -> 1
                in 3..Int.MAX_VALUE -> 2
                else -> -1
            }
            listOf(index).filter { it in this.effectType.indices }
        }
        else -> this.special()
    }
}

/**
 * 生成技能的实际值，不带使用者本身
 */
fun Skill.special(): List<Int> {
    return when (this.special) {
        3 -> listOf(RANDOM.nextInt(this.effectType.size)) // 随机效果类型
        4 -> mutableListOf(0).also {
            // With bound size - 1 the second index lies in 1..size-1 and never repeats 0, so size
            // must be at least 2.
            it.add(RANDOM.nextInt(this.effectType.size - 1) + 1)
        } // 第一个效果和一个随机效果

        5 -> (0 until this.effectType.size).toList().shuffled(RANDOM) // 打乱效果类型

        6 -> {
            val list = mutableListOf<Int>()
            for (i in 0 until this.effectType.size) {
                list.add(i)
            }
            list
        }

        // The two draws are independent and can repeat, unlike mode 8.
        7 -> listOf(
            RANDOM.nextInt(this.effectType.size),
            RANDOM.nextInt(this.effectType.size)
        ) // 两个随机位置的效果类型

        8 -> this.effectType.indices.toList().shuffled(RANDOM).take(2)

        // Groups indices by combinedBuffId and returns one random group: for [5, 5, 7] that is [0,
        // 1] or [2].
        9 -> this.combinedBuffId.toList()
            .mapIndexed { index, buffId -> Pair(index, buffId) }
            .groupBy { it.second }
            .entries
            .shuffled(RANDOM)
            .first()
            .value
            .map { it.first }

        10 -> this.combinedBuffId.toList()
            .mapIndexed { index, buffId -> Pair(index, buffId) }
            .groupBy { it.second }
            .entries
            .shuffled(RANDOM)
            .take(2)
            .flatMap { it.value }
            .map { it.first }

        else -> this.effectType.indices.toList()
    }
}
