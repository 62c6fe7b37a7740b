package com.pelsalio.core.logic.battle

import com.pelsalio.core.logic.gameover.GameJudge
import com.pelsalio.core.logic.recorder.GameDataRecorder
import com.pelsalio.core.logic.role.GameRoleHolder
import com.pelsalio.core.logic.turn.GameTurnHolder

/**
 * A battle as the app drives it: its field (roles, turns, records, judge) and the two ways to run
 * it, all at once or (debug single step) one round per nextStep.
 */
interface BattleHolder : GameJudge, GameDataRecorder, GameRoleHolder, GameTurnHolder {
    val battleField: BattleField

    /** Runs the passive skills, then rounds until the battle is over or terminated. */
    suspend fun startBattle()

    /** Plays one round (or settles the battle if it is over). */
    suspend fun nextStep()
}
