/*
 * Starts a run with startRun, plays the "Leave home" event from its card, and returns to the event
 * choice. The resources are copied beforehand, so their total can be compared after the award adds
 * 100. After "See you again" in the pass dialog, the test waits up to 20 seconds for event_select
 * with new events. It then checks that the party's age is 1 and that "Leave home" is not offered
 * again.
 */
package screen.event

import app.logic.PartyState
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.clickButton
import event.EventManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.login.startRun

/** An award event played from its card: the pass dialog, then the next turn's events. */
@RunWith(RobolectricTestRunner::class)
class EventRunTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun awardEventPaysAndTheNextTurnOffersNewEvents() {
        game.startRun()
        // toList takes a copy, so later changes to PartyState.resources leave the baseline as it
        // was.
        val before = PartyState.resources.toList()
        game.clickAfter("Leave home", "Do select")
        // Its award (pool 1001: 100 of resource 1) is shown by the pass dialog.
        game.waitWithLooper { game.shown("See you again") }
        game.clickButton("See you again")
        // Waits for the route and for a non-empty event list together, since the checks below read
        // that list.
        game.waitWithLooper(20_000) { NavRoutes.isCurrentRoute("event_select") && EventManager.selectedEvents.isNotEmpty() }
        assertEquals(1, PartyState.adventurePropsState.value.age)
        // Only the total is compared, so the check holds whichever resource receives the 100.
        assertEquals(before.sum() + 100, PartyState.resources.sum())
        assertTrue(EventManager.selectedEvents.none { it.name == "Leave home" })
        // The first event offered must be shown on screen by its name.
        game.waitForText(EventManager.selectedEvents.first().name)
    }
}
