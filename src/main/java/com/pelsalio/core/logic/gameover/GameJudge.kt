package com.pelsalio.core.logic.gameover

import com.pelsalio.core.logic.identifier.RoleIdentifier

/**
 * End of a battle: a side can be declared winner outright (a "direct win" skill), the battle is
 * marked over when settled, and it can be terminated from outside (leaving the screen).
 */
interface GameJudge {
    /** True once a win flag was added. */
    val winFlag: Boolean
    /** The role whose side won by flag (noneRoleIdentifier while winFlag is false). */
    val winFlagPlayer: RoleIdentifier

    fun addWinFlag(player: RoleIdentifier)
    fun setGameOver()
    fun terminate()
    /** True after terminate() or once the battle is over: the battle does nothing more. */
    fun terminated(): Boolean
}
