package app.battle2

import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.clickButton
import app.logic.PartyState
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.login.startRun

/** Enters the event [id] of a started run as its card's "Do select" does (the first turn offers no battle). */
fun GameRule.enterEvent(id: Int) {
    val event = SharedHolder.instance.core.eventPool.first { it.id == id }.createUUID()
    compose.runOnUiThread { GameApp.globalScope.launch(Dispatchers.Main) { EventManager.tryTriggerEvent(event) } }
    waitWithLooper(20_000) { NavRoutes.isCurrentRoute("event_detail") }
}

/**
 * Starts a run and enters the battle event [id], then fights it with the lineup's one-click
 * selection until the battle ends.
 */
fun GameRule.fightEvent(id: Int) {
    startRun()
    SpeedManager.setSpeedIndex(3)
    enterEvent(id)
    fightWithOneClickTeam()
}

/**
 * Before a fight (an event battle, a tower floor): the first empty slot under "Start battle" opens
 * the team dialog; its one click fills the lineup and its "Start battle" starts; waits for the end.
 */
fun GameRule.fightWithOneClickTeam() {
    clickAfter("Start battle", "")
    clickButton("One click select battle")
    waitWithLooper { PartyState.battleAllyMap.isNotEmpty() }
    clickButton("Start battle")
    waitWithLooper(120_000) { !SharedHolder.instance.battleRunning.value }
}

/** An event battle runs on the engine from "Start battle" to its result dialog. */
@RunWith(RobolectricTestRunner::class)
class BattleTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun eventBattleRunsToTheWinDialog() {
        game.fightEvent(10)
        game.compose.waitForIdle()
        game.waitWithLooper { game.shown("Win over") }
    }
}
