package app.debug

import androidx.compose.ui.test.onAllNodesWithText
import app.battle.SharedHolder
import app.guide.GuideManager
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import event.RoleFactory
import event.createPlayerRole
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14: the debug page's draw simulation and Back, a soft-guide bubble, a single-stepped debug battle. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun debugPagesWork() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        DebugFlagStore.verboseLog = true
        DebugFlagStore.showFps = true
        // The game opens the debug page from BattleCallbacks when a battle ends with showFps on;
        // the other two debug routes have no link in the game and are opened by route.
        game.compose.runOnUiThread { NavRoutes.navigateTo("debug_game") }
        game.afterDebounce()
        game.click("活动500抽测试")
        game.waitWithLooper(60_000) { game.shown("累计结果：500 / 500") }
        game.afterDebounce()
        game.click("Confirm")
        game.pressBack()
        game.waitForText("Start game")
        assertFalse(DebugFlagStore.verboseLog || DebugFlagStore.showFps)

        game.compose.runOnUiThread { NavRoutes.navigateTo("soft_guide_debug") }
        val guide = GuideManager.getGuides().first()
        game.click("${guide.id}: ${guide.text}")
        game.waitWithLooper(5_000) { game.compose.onAllNodesWithText(guide.text).fetchSemanticsNodes().size == 1 }

        DebugFlagStore.singleStep = true
        val core = SharedHolder.instance.core
        SharedHolder.instance.setRoleMap(mapOf(0 to createPlayerRole(core.getRaceById(101), emptyMap(), emptyList())))
        SharedHolder.instance.setEnemies(mapOf(11 to RoleFactory.createDefaultEnemyRole(core.getRaceById(201))))
        game.compose.runOnUiThread {
            NavRoutes.navigateTo("debug_battle")
            SharedHolder.instance.startBattle()
        }
        game.waitForText("下一步")
        val turn = SharedHolder.instance.battleTurn.intValue
        game.click("下一步")
        game.waitWithLooper { SharedHolder.instance.battleTurn.intValue == turn + 1 }
    }
}
