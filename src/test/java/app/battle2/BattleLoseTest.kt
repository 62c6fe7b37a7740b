package app.battle2

import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import app.navigation.NavRoutes
import app.state2.UiStateHolder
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
import org.robolectric.annotation.Config
import screen.login.startRun

/** Job 5: an event battle lost: the starting party against the orc chief's band ends in the lose dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the lineup row sits below the battle button
class BattleLoseTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /** Enters the battle event [id] as its card's "Do select" does (the first turn offers no battle). */
    private fun enterEvent(id: Int) {
        val event = SharedHolder.instance.core.eventPool.first { it.id == id }.createUUID()
        game.compose.runOnUiThread { GameApp.globalScope.launch(Dispatchers.Main) { EventManager.tryTriggerEvent(event) } }
        game.waitWithLooper(20_000) { NavRoutes.isCurrentRoute("event_detail") }
    }

    @Test
    fun theOrcChiefsBandWinsAndTheLoseDialogShows() {
        game.startRun()
        SpeedManager.setSpeedIndex(3)
        enterEvent(20)
        game.clickAfter("Start battle", "")
        game.clickButton("One click select battle")
        game.waitWithLooper { PartyState.battleAllyMap.isNotEmpty() }
        game.clickButton("Start battle")
        game.waitWithLooper(120_000) { !SharedHolder.instance.battleRunning.value }
        game.waitWithLooper { game.shown("Failed to") }
    }
}
