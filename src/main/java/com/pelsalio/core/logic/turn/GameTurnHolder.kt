package com.pelsalio.core.logic.turn

import com.pelsalio.core.logic.identifier.RoleIdentifier

/**
 * Turn counting of a battle: the round number (from 1), the role currently acting, and the flags
 * for the opening passive pass and for a running death pass.
 */
interface GameTurnHolder {
    val turn: Int
    /** The role whose turn it is (noneRoleIdentifier before anyone acts). */
    val attacker: RoleIdentifier
    var isPassiveTurn: Boolean
    var isCheckingDeath: Boolean

    fun nextTurn()
    fun setOnesTurn(role: RoleIdentifier)
    fun isOnesTurn(role: RoleIdentifier): Boolean
    fun whosTurn(): RoleIdentifier
}
