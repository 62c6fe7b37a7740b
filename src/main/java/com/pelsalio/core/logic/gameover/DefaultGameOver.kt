package com.pelsalio.core.logic.gameover

import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.identifier.noneRoleIdentifier

class DefaultGameOver : GameJudge {
    @Volatile
    private var gameOver = false

    @Volatile
    private var terminated = false

    override var winFlag: Boolean = false
        private set

    override var winFlagPlayer: RoleIdentifier = noneRoleIdentifier
        private set

    override fun addWinFlag(player: RoleIdentifier) {
        // The first flag decides; a later one in the same battle does not change the winner.
        if (winFlag) return
        winFlagPlayer = player
        winFlag = true
    }

    override fun setGameOver() {
        gameOver = true
    }

    override fun terminate() {
        terminated = true
    }

    override fun terminated(): Boolean = terminated || gameOver
}
