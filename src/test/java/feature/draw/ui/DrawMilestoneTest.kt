/*
 * Drives the shop's hero coupon draw through the UI and then claims a draw milestone. Coupon
 * counts are seeded on the UI thread. The draw is then made and its result closed. Level 1 is
 * claimed from the draw history, and a claim on level 2 must be refused with a status. While
 * waiting, the test moves Robolectric's clock by hand so the timed dealing of cards can finish.
 */
package feature.draw.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import app.battle.SharedHolder
import app.pool.RewardManager
import app.reward.DrawManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Coupon draws in the shop: a round of hero draws reaches the first milestone, which is claimed. */
@RunWith(RobolectricTestRunner::class)
class DrawMilestoneTest {
    /**
     * All UI driving goes through game, and rules hands its rule chain to JUnit for each test.
     */
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aDrawMilestoneIsReachedAndClaimed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Statuses are watched from here on, so the refusal at the end can be awaited by its text.
        game.watchStatuses()
        // Nine rounds of ten drawn before; this round reaches the first milestone (100 draws).
        game.compose.runOnUiThread {
            // The values are written on the UI thread, where the screen reads them.
            RewardManager.couponPack.value = 90
            RewardManager.couponHero.value = 10
        }
        game.tap("Menu 4")
        game.clickAfter("Hero coupon", "Coupon")
        // Each poll moves the clock 100 ms, and the wait ends once the Continue draw button is
        // shown.
        game.waitFor({ "the draw did not end" }) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100)) // the cards are dealt 28 ms apart
            game.shown("Continue draw")
        }
        game.tap("Saving tips") // a tap on the result closes it
        // Matching both the description and a click action skips any non-clickable node with the
        // same description.
        val history = hasContentDescription("History coupon") and hasClickAction()
        game.waitFor({ "no history button" }) { game.compose.onAllNodes(history).fetchSemanticsNodes().isNotEmpty() }
        game.tapNode(game.compose.onAllNodes(history)[0])
        game.clickAfter("Lv1", "Gain award")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        // The first entry of the draw award pool is the level 1 milestone just claimed.
        assertTrue(DrawManager.isAwardGot(SharedHolder.instance.core.drawAwardPool.first()))
        game.clickAfter("Lv2", "Gain award")
        // One round of draws is enough for level 1 but not for level 2, so this claim is refused.
        game.waitForStatus("Draw level not enough")
    }
}
