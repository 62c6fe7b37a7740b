/*
 * Starts a run, enters event 13 and takes its award, then waits for the swordsman (ally id 201) to
 * become id 204. The ally is tracked by uuid, which stays the same while its id changes, so the
 * wait finds that same ally in PartyState.allies after the change.
 */
package screen.event

import app.battle2.enterEvent
import app.logic.PartyState
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.login.startRun

/** The training ground (play 5) turns an ally into the ally that its `up` names. */
@RunWith(RobolectricTestRunner::class)
class TrainingGroundTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun theTrainingGroundUpgradesTheSwordsmanToAGuard() {
        game.startRun()
        // Taken before the event, while its id is still 201.
        val swordsman = PartyState.allies.first { it.id == 201 }
        game.enterEvent(13)
        // The label naming the change shows before the award is taken.
        game.waitForText("Swordsman->Guard")
        game.tap("Gain title")
        game.waitWithLooper { game.shown("See you again") }
        game.tap("See you again")
        game.waitWithLooper { PartyState.allies.any { it.uuid == swordsman.uuid && it.id == 204 } }
    }
}
