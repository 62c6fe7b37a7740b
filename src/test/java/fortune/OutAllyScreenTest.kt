/*
 * Opens the ally collection with a known set of owned allies and checks the race filter. The
 * Knight is owned but never listed. Choosing a race shows only allies of that race, and choosing
 * another race switches the list to it.
 */
package fortune

import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ally collection from the main menu, filtered by race. */
@RunWith(RobolectricTestRunner::class)
class OutAllyScreenTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun filterTheAlliesByRace() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        val manager = SharedHolder.instance.allyManager
        val core = SharedHolder.instance.core
        game.compose.runOnUiThread {
            // The Swordsman is of race type 1, the Archer of race type 2; the Knight is a hero.
            manager.data.clear()
            // Each is owned as one copy, and the list is cleared first so only these three count.
            listOf(101, 201, 202).forEach { manager.data += core.getAllyById(it).copy(num = 1) }
        }
        game.afterDebounce()
        game.click("Menu 2")
        // Waiting for the Archer means the list has been drawn before anything is checked.
        game.waitForText("Archer")
        assertTrue(game.shown("Swordsman"))
        assertFalse(game.shown("Knight"))

        game.afterDebounce()
        // The filter icon has no text, so it is found by its content description.
        game.tapNode(game.compose.onAllNodesWithContentDescription("Filter")[0])
        game.afterDebounce()
        game.click("Race 1")
        // Waiting for idle lets the filtered list recompose before the asserts.
        game.compose.waitForIdle()
        assertTrue(game.shown("Swordsman"))
        assertFalse(game.shown("Archer"))

        // A second race replaces the first.
        game.afterDebounce()
        game.click("Race 2")
        game.compose.waitForIdle()
        assertTrue(game.shown("Archer"))
        assertFalse(game.shown("Swordsman"))
    }
}
