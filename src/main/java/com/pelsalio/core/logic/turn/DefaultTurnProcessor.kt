/*
 * Counts rounds, starting at 1, and holds the acting role in plain unsynchronized fields. nextTurn
 * only increments turn, and setOnesTurn replaces attacker.
 */
package com.pelsalio.core.logic.turn

import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.identifier.noneRoleIdentifier

class DefaultTurnProcessor : GameTurnHolder {
    override var turn: Int = 1
        private set

    override var attacker: RoleIdentifier = noneRoleIdentifier
        private set

    // A battle opens with the passive pass; BattleController clears this after it.
    override var isPassiveTurn: Boolean = true

    /**
     * Nothing here changes this flag; it stays false until a caller sets it.
     */
    override var isCheckingDeath: Boolean = false

    override fun nextTurn() {
        turn++
    }

    override fun setOnesTurn(role: RoleIdentifier) {
        attacker = role
    }

    /**
     * Compares playerIds, so a separate identifier object for the same role still matches.
     */
    override fun isOnesTurn(role: RoleIdentifier): Boolean = attacker.playerId() == role.playerId()

    override fun whosTurn(): RoleIdentifier = attacker
}
