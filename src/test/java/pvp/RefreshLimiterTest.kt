/*
 * Runs the same daily-limit checks on both arena refresh limiters, BasicRefreshLimiter and
 * RefreshLimiter, through a small holder of method references. The shadow clock first moves a day
 * ahead. Then each limiter must report refreshes left and a count of 0, accept ten refreshes,
 * refuse the eleventh and show a count of 10. One more day later, each must accept a refresh and
 * count 1. All of it runs inside runOnUiThread.
 */
package pvp

import com.pelsalio.chuanqirensheng.application.GameRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The enemy-list refresh limits of both arenas: ten a server day, the eleventh refused, a new day starts over. */
@RunWith(RobolectricTestRunner::class)
class RefreshLimiterTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /**
     * Holds a label for failure messages, the refresh call, the refreshes-left check and a reader
     * of the current count.
     */
    private class Limiter(val name: String, val tryRefresh: () -> Boolean, val left: () -> Boolean, val count: () -> Int)

    @Test
    fun tenRefreshesAServerDayThenRefusedUntilTheNextDay() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        val limiters = listOf(
            Limiter("pvp", BasicRefreshLimiter.INSTANCE::tryRefresh, BasicRefreshLimiter.INSTANCE::hasRefreshesLeft) { BasicRefreshLimiter.refreshCount.value },
            Limiter("pvp2", RefreshLimiter.INSTANCE::tryRefresh, RefreshLimiter.INSTANCE::hasRefreshesLeft) { RefreshLimiter.refreshCount.value },
        )
        game.compose.runOnUiThread {
            // A server day later, whatever was counted before is gone.
            ShadowSystemClock.advanceBy(Duration.ofDays(1))
            for (l in limiters) {
                assertTrue(l.name, l.left())
                assertEquals(l.name, 0, l.count())
                // The message names the 1-based attempt, such as "pvp refresh 7".
                repeat(10) { assertTrue("${l.name} refresh ${it + 1}", l.tryRefresh()) }
                assertFalse(l.name, l.left())
                // The refused eleventh call must not raise the count, and the next check shows it
                // still at 10.
                assertFalse(l.name, l.tryRefresh())
                assertEquals(l.name, 10, l.count())
            }
            // One day passes for both limiters at once. Each must start over on its first
            // tryRefresh, which returns true and leaves the count at 1.
            ShadowSystemClock.advanceBy(Duration.ofDays(1))
            for (l in limiters) {
                assertTrue(l.name, l.tryRefresh())
                assertEquals(l.name, 1, l.count())
            }
        }
    }
}
