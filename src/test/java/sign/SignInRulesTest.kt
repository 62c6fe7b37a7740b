/*
 * Checks the sign-in rules by calling SignInManager directly: today's entry is claimed once, a
 * repeat gives "Already got", and tomorrow's gives "Not enough day" until the stored login-day
 * count grows. QuestManager.refreshDailyTasks advances that count; the test runs it twice on one
 * day and again after moving Robolectric's clock a day. For example, with today 3, entries 3 and 4
 * are used and the count goes from 3 to 4.
 */
package sign

import com.pelsalio.chuanqirensheng.application.onApp
import app.battle.SharedHolder
import app.quest.QuestManager
import app.quest.StatsTracker
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Sign-in: one day's award a login day, each once; the login day counts once a server day. */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun eachDayIsClaimedOnceAndTheNextOnlyOnTheNextDay() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        // The menu's daily refresh, once the server time is known.
        QuestManager.refreshDailyTasks()
        val days = SharedHolder.instance.core.signPool
        val today = StatsTracker.readStoredValue()
        // first throws if the pool has no entry for that day.
        val signToday = days.first { it.day == today }
        val signTomorrow = days.first { it.day == today + 1 }
        onApp { SignInManager.claimAward(signToday) }
        assertTrue(SignInManager.isSigned(signToday))
        // Cleared so that the final assertNull shows that the two refused claims set no award;
        // otherwise the first claim's award would still be here.
        UiStateHolder.bonusAward.value = null
        onApp { SignInManager.claimAward(signToday) }
        game.waitForStatus("Already got")
        onApp { SignInManager.claimAward(signTomorrow) }
        game.waitForStatus("Not enough day")
        assertFalse(SignInManager.isSigned(signTomorrow))
        assertNull(UiStateHolder.bonusAward.value)

        // The menu's daily refresh counts a login day only once a server day.
        QuestManager.refreshDailyTasks()
        assertEquals(today, StatsTracker.readStoredValue())
        // Moves Robolectric's system clock, which the next refresh must see as a new day.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        QuestManager.refreshDailyTasks()
        assertEquals(today + 1, StatsTracker.readStoredValue())
        onApp { SignInManager.claimAward(signTomorrow) }
        assertTrue(SignInManager.isSigned(signTomorrow))
    }
}
