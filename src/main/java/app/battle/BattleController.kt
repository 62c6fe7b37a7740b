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
import app.continuegame.GameProgress
import app.logic.PartyState
import com.pelsalio.chuanqirensheng.application.GameApp
import event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app-level game state behind [SharedHolder.instance]: the config tables and engine (core),
 * the ally roster, and the start and main-menu state. The run and battle members live in the
 * section at the end.
 */
class BattleController : BattleRunner() {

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

    /**
     * create_game "start": a fresh run. The event state and the party (allies, resources from
     * the config's starting values, props, skills) are reset, then the first turn's events are
     * offered (EventManager.runEvent navigates to event_select).
     */
    fun startGame() {
        EventManager.reset()
        GameProgress.resetState()
        gameMode.value = GameMode()
        inGame.value = true
        PartyState.resetState()
        GameApp.globalScope.launch(Dispatchers.Main) {
            EventManager.runEvent(null, true)
        }
    }

    /** When set, skill lists treat the levels of one skill as one entry (Skill.hasDuplicate). */
    private val skillDedup = mutableStateOf(false)

    fun skillDedupEnabled(): MutableState<Boolean> = skillDedup

    /** The tutorial's first step: it plays a fresh run. */
    fun startGuide() = startGame()

    // ========== run and battle ==========
    // The battle runner (start, roles, mode, results, battle state) is BattleRunner (app/battle).
}
