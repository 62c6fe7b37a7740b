package app.ending2

import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import app.battle2.enterEvent
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.clickButton
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.login.startRun

/** A main-line event given up through the back key's quit prompt ends the run; the ending closes to the main menu. */
@RunWith(RobolectricTestRunner::class)
class EndingTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun givingUpTheMainLineEventEndsTheRun() {
        game.startRun()
        game.enterEvent(20) // the main-line event (Orc chief)
        game.pressBack()
        game.clickButton("Confirm")
        game.clickButton("See you again")
        game.waitWithLooper { game.shown("Last event") }
        // Closing the ending dialog clears the run's save and returns to the main menu.
        game.clickButton("X")
        game.waitWithLooper { NavRoutes.isCurrentRoute("login") && game.shown("Start game") }
        assertFalse(game.shown("Continue game"))
    }
}
