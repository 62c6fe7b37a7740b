/*
 * Claims today's sign-in through the sign screen, confirms the award dialog, and checks that the
 * entry is signed and diamonds rose by 20. It then taps the same day again and checks for "Already
 * got" with diamonds unchanged.
 */
package sign

import app.battle.SharedHolder
import app.pool.RewardManager
import app.quest.StatsTracker
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in from the main menu's sign icon: today's award is claimed once, a second claim is refused. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun todaysSignInIsClaimedOnce() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        // A count of 0 means today has not been counted yet, so the day read below would not be
        // today's.
        game.waitFor({ "the menu's daily refresh did not count today" }) { StatsTracker.readStoredValue() > 0 }
        val today = StatsTracker.readStoredValue()
        game.tap("Sign title")
        val sign = SharedHolder.instance.core.signPool.first { it.day == today }
        // Read just before the claim, so the +20 below is that claim's award alone.
        val diamonds = RewardManager.diamonds.value
        game.clickAfter("Day of: $today", "")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        assertTrue(SignInManager.isSigned(sign))
        assertEquals(diamonds + 20, RewardManager.diamonds.value)

        // The repeat tap follows afterDebounce, and both the status message and the unchanged
        // total show that it was refused.
        game.afterDebounce()
        game.clickAfter("Day of: $today", "")
        game.waitForStatus("Already got")
        assertEquals(diamonds + 20, RewardManager.diamonds.value)
    }
}
