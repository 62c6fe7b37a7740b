package app.battle

import ally.ui.AllyManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.navigation.NavRoutes
import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleHolder
import com.pelsalio.core.model.role.Role
import game.GameMode

/**
 * The app-level game state behind [SharedHolder.instance]: the config tables and engine (core),
 * the ally roster, and the start and main-menu state. The run and battle members live in the
 * section at the end.
 */
class BattleController {

    // ========== config and roster ==========

    /** Config tables (loaded by CoreLoadStartupTask) and the battle engine. */
    val core: GameCore = GameCore(BattleCallbacks.callback)

    /** The player's heroes and allies kept between runs. */
    val allyManager = AllyManager()

    // ========== start and main menu ==========

    /** Reset each time the main menu is shown. */
    val loginState = mutableStateOf(false)

    /** True while a run is going on (from create_game or a continued save until it ends). */
    val inGame = mutableStateOf(false)

    /** Main menu "start game": choose hero, allies, difficulty and map first. */
    fun startNewGame() {
        NavRoutes.navigateTo(NavRoutes.createGameRoute)
    }

    /** Main menu "continue game", after SaveManager.loadGame restored the run and went on. */
    fun startContinueGame() {
        gameMode.value = GameMode()
        inGame.value = true
    }

    // ========== run and battle ==========
    // The battle runner (start, roles, results) belongs to the battle issue; only the state that
    // the back key and the music read is declared here.

    /** True while a battle is being fought. */
    val battleRunning = mutableStateOf(false)

    /** Which mode the current battle belongs to (none, pvp, pvp2, tower, world boss). */
    val gameMode = mutableStateOf(GameMode())

    /** The engine's battle field of the current (or last) battle. */
    val battleHolder: MutableState<BattleHolder> by lazy { mutableStateOf(GameCore.EMPTY) }

    /** The roles of the current battle by position. */
    val roles = mutableStateMapOf<Int, Role?>()
}
