package com.pelsalio.core.logic.heal

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.role.Role

/**
 * Applies a processed heal to its target and records it; index is the skill effect position.
 */
interface HealConsumer {
    suspend fun consumeHeal(
        battleField: BattleField,
        result: HealResult,
        healer: Role,
        target: Role,
        index: Int
    ): HealResult
}
