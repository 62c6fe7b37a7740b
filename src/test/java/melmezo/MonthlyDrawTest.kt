/*
 * Plays the monthly draw from the activities hub with exactly ten ally coupons. It checks that the
 * ten-draw button spends them all, that MelmeZoManager counts ten draws, and that the luckyAward
 * result holds ten cards.
 */
package melmezo

import app.pool.RewardManager
import app.state2.UiStateHolder
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monthly draw from the activities hub: ten draws paid with ally coupons show their cards. */
@RunWith(RobolectricTestRunner::class)
class MonthlyDrawTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun tenDrawsSpendTheCouponsAndShowTenCards() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Exactly ten, so reaching 0 afterwards shows the ten draws together cost all of them.
        RewardManager.couponAlly.value = 10
        game.afterDebounce()
        game.clickExact("Activities")
        game.afterDebounce()
        game.clickAfter("Activities title", "Monthly draw title")
        game.afterDebounce()
        game.clickAfter("Monthly draw left pity", "Monthly draw draw times: 10")
        // Lets the main looper run until the draw result is set. waitForText then waits for its
        // dialog.
        game.waitWithLooper { UiStateHolder.luckyAward.value != null }
        game.waitForText("Gain")
        assertEquals(0, RewardManager.couponAlly.value)
        assertEquals(10, MelmeZoManager.totalDraws)
        // Sums num because one card entry can carry several copies: for example, eight entries
        // with two of them doubled still sum to 10.
        assertEquals(10, UiStateHolder.luckyAward.value!!.outAllies.sumOf { it.num })
    }
}
