package app.battle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dispatch.dispatcherOne
import app.ending.Ending
import battle.result.BattleResultHandler
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.battle.BattleHolder
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.logic.role.positionListAllies
import com.pelsalio.core.model.environment.Environment
import com.pelsalio.core.model.environment.normal
import com.pelsalio.core.model.info.BattleInfo
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.model.role.Role
import game.GameMode
import kotlinx.coroutines.launch

/**
 * The app-side battle runner behind [SharedHolder.instance]: the roles by slot (players 0..7,
 * enemies 10..17), the mode, the engine battle of the current (or last) fight and what the battle
 * screen shows of it (turn, environment, log). A battle is started from code with
 * `setEnemies(enemies)`, `setRoleMap(players)`, `isRoleInvalid()`, then `startBattle()`: the engine
 * ([GameCore.createBattleField]) runs it on [dispatcherOne], calling back into
 * [BattleCallbacks.callback], which settles the result by [gameMode].
 */
open class BattleRunner {

    /** True from startBattle until the result is settled (or the battle is given up). */
    val battleRunning = mutableStateOf(false)

    /** Which mode the current battle belongs to (none = event battle, 1 pvp, 2 pvp2, 3 tower, 4 world boss). */
    val gameMode = mutableStateOf(GameMode())

    /** The engine battle of the current (or last) fight. */
    val battleHolder: MutableState<BattleHolder> by lazy { mutableStateOf(GameCore.EMPTY) }

    /** The roles of the current battle by slot; refreshed from the engine on every UI update. */
    val roles = mutableStateMapOf<Int, Role?>()

    /** The round being played (0 before the first). */
    val battleTurn = mutableIntStateOf(0)

    /** The battle field's current environment. */
    val battleEnvironment = mutableStateOf<Environment>(normal)

    /** Whether the arena shows each role's buffs. */
    val showBuff = mutableStateOf(true)

    private val battleInfoList = mutableStateListOf<BattleInfo>()
    private val extraSkillInfoList = mutableStateListOf<BattleInfo>()

    private val resultHandler = BattleResultHandler()

    private var uiUpdates = 0L

    /** The battle log: battle infos above DEBUG level and the lines added by showBattleInfo. */
    fun battleInfos(): SnapshotStateList<BattleInfo> = battleInfoList

    /** Run-level log lines (events, awards, extra skills), kept across battles. */
    fun extraSkillInfos(): SnapshotStateList<BattleInfo> = extraSkillInfoList

    /** Adds a line to the log the same way the engine's battle infos come in. */
    fun showBattleInfo(content: String, type: BattleInfoType = BattleInfoType.Battle) {
        BattleCallbacks.callback.onBattleInfo(BattleInfo(content, type = type))
    }

    /** Puts the player side (slots 0..7) in place, keeping the enemies. */
    fun setRoleMap(players: Map<Int, Role>) {
        positionListAllies.forEach { roles.remove(it) }
        roles.putAll(players.filterKeys { it in positionListAllies })
    }

    /** Puts the enemy side (slots 10..17) in place, keeping the players. */
    fun setEnemies(enemies: Map<Int, Role>) {
        positionListEnemy.forEach { roles.remove(it) }
        roles.putAll(enemies.filterKeys { it in positionListEnemy })
    }

    /** True when either side has no role left to fight, so no battle can start. */
    fun isRoleInvalid(): Boolean {
        val alive = roles.values.filterNotNull().filter { !it.isOver() }
        return alive.none { it.isPlayerSide } || alive.none { !it.isPlayerSide }
    }

    /**
     * Builds the engine battle from [roles] and runs it in a coroutine at the speed of
     * app/battle/speed; the result arrives through BattleCallbacks.onBattleEnd.
     */
    fun startBattle() {
        if (battleRunning.value) return
        val field = roles.filterValues { it != null }.mapValues { it.value!! }
        battleTurn.intValue = 0
        battleEnvironment.value = normal
        val holder = GameCore.instance.createBattleField(field)
        battleHolder.value = holder
        battleRunning.value = true
        GameApp.globalScope.launch(dispatcherOne) {
            holder.startBattle()
        }
    }

    /** Mirrors the engine's field into the state the arena draws. */
    fun updateBattleField(field: BattleField) {
        battleTurn.intValue = field.turn
        uiUpdates++
        field.roleMap.forEach { (slot, role) ->
            // A copy sharing the role's holders, with a new updateId, so the arena recomposes.
            roles[slot] = role.copy(updateId = uiUpdates)
        }
    }

    /** Event battle won: heal back, record kills, show the win dialog. */
    fun onBattleWon(allies: List<Role>, enemies: List<Role>) {
        resultHandler.onRolesUpdated(allies, enemies)
    }

    /** Event battle lost: show the lose dialog. */
    fun onBattleLost(allies: List<Role>, enemies: List<Role>) {
        resultHandler.onRolesChanged(allies, enemies)
    }

    /** The run has ended: save an empty run and go back to the main menu. */
    fun onEnding(ending: Ending?) {
        battleRunning.value = false
        resultHandler.onGameOver(ending)
    }
}
