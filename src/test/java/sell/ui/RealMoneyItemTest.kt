/*
 * Taps through the menus to the month-card offer and checks that its button only starts a view
 * intent for its purchase page. Afterwards there is no award dialog and no pending bonus award,
 * and the month-card count and diamonds still equal the values read before the tap.
 */
package sell.ui

import android.content.Intent
import app.monthcard.MonthCardManager
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A real-money item in a build without billing (has_billing false) opens its purchase link; nothing is delivered. */
@RunWith(RobolectricTestRunner::class)
class RealMoneyItemTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aRealMoneyItemEndsUnpaidWithNothingDelivered() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Baselines are read after login, so only changes made by the tap are measured.
        val cards = MonthCardManager.getInfoList().size
        val diamonds = RewardManager.diamonds.value
        game.tap("Menu 4")
        game.tap("Free goods")
        game.clickAfter("Month card", "Go and get")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://localhost/month_card", intent.dataString)
        // Waits for Compose to go idle, so that an award dialog appearing late would still be
        // caught by the checks below.
        game.compose.waitForIdle()
        assertFalse(game.shown("Awards"))
        assertNull(UiStateHolder.bonusAward.value)
        assertEquals(cards, MonthCardManager.getInfoList().size)
        assertEquals(diamonds, RewardManager.diamonds.value)
    }
}
