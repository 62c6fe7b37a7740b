/*
 * Levels talent 8001 on the main menu's talent screen with exactly 25 diamonds, then tries again
 * while short. The first "Building star up" costs 10, leaving 15 diamonds and level 1. The second
 * needs 20, so it is refused with a status, and neither the level nor the diamonds change.
 */
package app.talent.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import app.config2.TalentManager
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A talent levelled up from the main menu, paid in diamonds, and refused when short. */
@RunWith(RobolectricTestRunner::class)
class TalentScreenTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun levelUpATalentAndRefuseWhenShort() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.compose.runOnUiThread {
            // Toughness costs 10 diamonds for level 1 and 20 for level 2.
            TalentManager.getTalentLevels().clear()
            // Adds the difference to reach exactly 25: holding 40, it adds -15.
            RewardManager.addDiamonds(25 - RewardManager.diamonds.value)
        }
        game.afterDebounce()
        game.click("Menu 3")
        // The page's title is Toughness too: the talent's label is the clickable one.
        game.waitForText("Sharpness")
        game.afterDebounce()
        // Several nodes carry this text; only the clickable one is tapped, taking the first match.
        game.tapNode(game.compose.onAllNodes(hasText("Toughness 1") and hasClickAction())[0])
        game.afterDebounce()
        game.click("Building star up")
        game.waitForText("Lv1-Lv2")
        // 25 - 10 = 15 once level 1 is bought.
        game.waitWithLooper { RewardManager.diamonds.value == 15 }
        assertEquals(1, TalentManager.getTalentLevels()[8001])

        game.afterDebounce()
        game.click("Building star up")
        game.waitForStatus("Talent resource not enough")
        assertEquals(1, TalentManager.getTalentLevels()[8001])
        // 15 is short of the 20 that level 2 costs, so nothing is spent.
        assertEquals(15, RewardManager.diamonds.value)
    }
}
