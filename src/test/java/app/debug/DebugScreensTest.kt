package app.debug

import app.battle2.fightEvent
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A battle ended with the fps flag on opens the debug page; its draw simulation, then Back. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aBattleWithTheFpsFlagOpensTheDebugPage() {
        // The debug flags have no switch in the game's screens.
        DebugFlagStore.verboseLog = true
        DebugFlagStore.showFps = true
        game.fightEvent(10)
        game.waitWithLooper { NavRoutes.isCurrentRoute("debug_game") }
        game.afterDebounce()
        game.click("活动500抽测试")
        game.waitWithLooper(60_000) { game.shown("累计结果：500 / 500") }
        game.afterDebounce()
        game.click("Confirm")
        game.pressBack()
        game.waitForText("Start game")
        assertFalse(DebugFlagStore.verboseLog || DebugFlagStore.showFps)
    }
}
