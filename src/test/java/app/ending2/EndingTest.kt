package app.ending2

import app.battle.SharedHolder
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickButton
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.login.startRun

/** Job 6: a main-line event given up through the back key's quit prompt ends the run; the ending closes to the main menu. */
@RunWith(RobolectricTestRunner::class)
class EndingTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private fun back() = game.compose.runOnUiThread { game.compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun givingUpTheMainLineEventEndsTheRun() {
        game.startRun()
        // The main-line event (Orc chief), entered as its card's "Do select" does.
        val event = SharedHolder.instance.core.eventPool.first { it.id == 20 }.createUUID()
        game.compose.runOnUiThread { GameApp.globalScope.launch(Dispatchers.Main) { EventManager.tryTriggerEvent(event) } }
        game.waitWithLooper(20_000) { NavRoutes.isCurrentRoute("event_detail") }
        back()
        game.clickButton("Confirm")
        game.clickButton("See you again")
        game.waitWithLooper { game.shown("Last event") }
        // Closing the ending dialog clears the run's save and returns to the main menu.
        game.clickButton("X")
        game.waitWithLooper { NavRoutes.isCurrentRoute("login") && game.shown("Start game") }
        assertFalse(game.shown("Continue game"))
    }
}
