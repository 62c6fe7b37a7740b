package R

import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.core.GameCore
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The codex pages from the ally sheet to the skill sheets. */
@RunWith(RobolectricTestRunner::class)
class IllustrationScreenTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /** The sheet's count line, "Discovered: found / total", shows [total]. */
    private fun waitForTotal(total: Int) = try {
        game.waitWithLooper { game.texts().filter { it.startsWith("Discovered: ") } .let { it.isNotEmpty() && it.all { t -> t.endsWith("/ $total") } } }
    } catch (e: Throwable) {
        throw AssertionError("no sheet of $total; the screen shows ${game.texts()}", e)
    }

    @Test
    fun pageFromTheAllySheetToTheSkillSheets() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // No button of the game opens the codex: its route is called from the main menu.
        game.compose.runOnUiThread { NavRoutes.navigateTo("skill_illustration") }
        waitForTotal(GameCore.instance.allyPool.distinctBy { it.mainId }.size)
        // Sheet 2 holds the magic skills: 4001 and 4002.
        game.click("Illustation sheet 2")
        waitForTotal(2)
    }
}
