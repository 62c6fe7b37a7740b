package screen.login

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import app.battle.SharedHolder
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickButton
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import event.EventManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Main menu "Start game", then create_game's "Start": the run opens on event_select. */
fun GameRule.startRun() {
    acceptPromptsAndWaitForMenu()
    // The permission prompt's Confirm, tapped within 200 ms of Agree, is dropped by the game's tap gate.
    if (shown("Permission content")) clickButton("Confirm")
    waitForLogin()
    clickButton("Start game")
    waitWithLooper { NavRoutes.isCurrentRoute("create_game") }
    waitForText("Select ally")
    // The empty hero frame (the screen's first button) opens the hero list; a hero is taken there.
    tapNode(compose.onAllNodes(hasClickAction())[0])
    clickButton("Do select")
    waitWithLooper { SharedHolder.instance.allyManager.data.any { it.isHero && it.selected } }
    // A tap beside the panel closes the list.
    tapBesidePanel()
    waitWithLooper { !shown("Do select") }
    clickButton("Start")
    waitWithLooper { NavRoutes.isCurrentRoute("event_select") }
    waitForText("Do select")
}

/** A new run from the main menu: create_game, then Start opens the first turn's events. */
@RunWith(RobolectricTestRunner::class)
class CreateGameTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun startOpensTheFirstTurnsEvents() {
        game.startRun()
        // The first turn offers the events of age 0 only, as cards with their names.
        val offered = EventManager.selectedEvents.map { it.name }
        assertTrue(offered.toString(), offered.isNotEmpty() && offered.all { it in listOf("Leave home", "Tavern recruit") })
        offered.forEach { game.waitForText(it) }
    }
}
