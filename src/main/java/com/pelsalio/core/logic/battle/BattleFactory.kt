package com.pelsalio.core.logic.battle

import com.pelsalio.core.model.role.Role

/**
 * Builds a battle from roles by slot (players 0..7, enemies 10..17).
 */
interface BattleFactory {
    fun createBattleField(roles: Map<Int, Role>): BattleHolder
}
