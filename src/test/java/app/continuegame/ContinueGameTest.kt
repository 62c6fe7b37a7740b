/*
 * Starts a run, records the names of the events offered on event_select, and leaves through the
 * back key's temporary save. It then checks that "Continue game" on the login route returns to
 * event_select with the same events in the same order. EventManager.selectedEvents is the shared
 * state read before and after this round trip.
 */
package app.continuegame

import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.clickButton
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import event.EventManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.login.startRun

/** The back key's temporary save on event_select, then "Continue game" on the main menu resumes the turn. */
@RunWith(RobolectricTestRunner::class)
class ContinueGameTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun tempSaveShowsContinueGameWhichResumesTheTurn() {
        game.startRun()
        // Taken before leaving, so the later equality check covers both which events come back and
        // their order.
        val offered = EventManager.selectedEvents.map { it.name }
        game.pressBack()
        game.clickButton("Temp save")
        game.waitWithLooper(20_000) { NavRoutes.isCurrentRoute("login") }
        game.clickButton("Continue game")
        game.waitWithLooper(20_000) { NavRoutes.isCurrentRoute("event_select") }
        assertEquals(offered, EventManager.selectedEvents.map { it.name })
        // The state check alone is not enough: each offered name must also be on screen.
        offered.forEach { game.waitForText(it) }
    }
}
