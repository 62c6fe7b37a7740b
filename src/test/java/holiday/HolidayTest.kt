package holiday

import app.holiday.HolidayEventManager
import app.holiday.SignInManager
import app.codec.TimeUtils
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On the holiday's second day the menu's holiday icon opens the holiday; a reached sign day is claimed. */
@RunWith(RobolectricTestRunner::class)
class HolidayTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aReachedSignDayIsClaimed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // The server's clock stands on the holiday's second day; the game syncs its time again.
        game.server.server!!.clock = { TimeUtils.getLaunchDateMillis() + 86_400_000L + 3_600_000L }
        GameApp.instance.launchSessionCheck()
        game.waitWithLooper { HolidayEventManager.isWithinTenDayWindow() }
        // The holiday icon is the button above its title.
        game.waitForText("Holiday title")
        game.afterDebounce()
        val title = game.compose.onNodeWithText("Holiday title").fetchSemanticsNode().boundsInRoot
        val icon = game.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < title.top && title.center.x in it.boundsInRoot.left..it.boundsInRoot.right }
            .maxBy { it.boundsInRoot.top }
        game.tapNode(game.compose.onNode(SemanticsMatcher("the holiday icon") { it.id == icon.id }))
        game.waitForText("Day of: 1")
        val day1 = SignInManager.getSpecialSigns().first()
        // Day 1's award sits under its label.
        game.afterDebounce()
        game.clickAfter("Day of: 1", "")
        game.afterDebounce()
        game.click("Confirm")
        assertTrue(SignInManager.isSignClaimed(day1))
    }
}
