package lorvidor

import app.pool.RewardManager
import app.quest.StatsTracker
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The battle passes from the main menu: quest points reach a free level, claimed once; the paid lines stay locked. */
@RunWith(RobolectricTestRunner::class)
class BattlePassTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private fun tap(text: String) {
        game.afterDebounce()
        game.click(text)
    }

    @Test
    fun questPointsReachAFreeLevelClaimedOnceAndThePaidLineStaysUnpaid() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // A game started today completes the pass quest "Start a game".
        StatsTracker.recordStartGameOnce()
        game.clickExact("Battle pass")
        tap("Battle pass quest")
        tap("Gain award")
        tap("Confirm")
        assertEquals(50, RewardManager.warPass.value)

        tap("Battle pass award")
        val level1 = app.battle.SharedHolder.instance.core.lorviDorPool.first()
        tap("+100")
        tap("Confirm")
        assertTrue(LorviDorManager2.isClaimed(level1))
        game.watchStatuses()
        tap("+100")
        game.waitForStatus("Already got")

        game.afterDebounce()
        game.clickExact("Unlock")
        // Without billing the paid line is offered through the sponsor page, and nothing unlocks here.
        tap("Go and get")
        assertFalse(RewardManager.primaryCodeStates[1]!!.value)

        // Pass 2 from the menu: its paid line ends the same way.
        game.afterDebounce()
        game.clickExact("X")
        game.pressBack()
        game.afterDebounce()
        game.clickExact("Battle pass 2")
        game.afterDebounce()
        game.clickExact("Unlock")
        tap("Go and get")
        assertFalse(RewardManager.secondaryCodeStates[1]!!.value)
    }
}
