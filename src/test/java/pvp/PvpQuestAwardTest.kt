/*
 * Claims the pvp quest "Start a game" from the quest list, then claims it again, then opens the
 * award tables of both arena ranks. serverAtNoon sets the server time before login. The first
 * claim sets bonusAward to the first opened pvp task's award. The test clears bonusAward so that
 * the second tap can be shown to grant nothing and only show a status. watchStatuses starts after
 * the first claim and before the status it must catch.
 */
package pvp

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import app.quest.QuestManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.serverAtNoon
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.chuanqirensheng.application.watchStatuses
import com.pelsalio.core.model.toAward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A finished pvp quest is claimed once; both ranks list their awards. */
@RunWith(RobolectricTestRunner::class)
class PvpQuestAwardTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aFinishedPvpQuestIsClaimedOnceAndTheRankAwardsAreListed() {
        game.serverAtNoon()
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.click("Dungeon")
        game.clickExact("Pvp")
        game.clickExact("Pvp quest")
        // "Start a game" is finished by today's start of the game.
        game.clickAfter("Start a game", "Gain award")
        // The button's label changing to "Already got" marks the first claim as done.
        game.waitWithLooper { game.shown("Already got") }
        // The award granted must equal the first opened task's award in QuestManager.pvpTasks.
        assertEquals(QuestManager.pvpTasks.first { it.opened }.toAward(), UiStateHolder.bonusAward.value)
        // Cleared on the UI thread, so a null below shows the second tap set no award.
        game.compose.runOnUiThread { UiStateHolder.bonusAward.value = null }
        game.watchStatuses()
        // Waits out the tap gate so that the second tap on the same button is not dropped.
        game.afterDebounce()
        game.clickAfter("Start a game", "Already got")
        game.waitForStatus("Award got toast")
        assertNull(UiStateHolder.bonusAward.value)

        // The award tables of both ranks, from each entry's rank button.
        game.pressBack()
        game.clickExact("Pvp rank")
        game.clickExact("Awards")
        // The list scrolls to its third row.
        game.compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(2)
        game.waitForText("Pvp rank 11-20")
        // "X" closes the award table, and the two Backs return to the screen that holds the "Pvp
        // 2" entry.
        game.clickExact("X")
        game.pressBack()
        game.pressBack()
        game.clickExact("Pvp 2")
        game.clickExact("Pvp 2 rank")
        game.clickExact("Awards")
        // The second rank's table is checked at its opening rows, with no scroll.
        game.waitForText("Pvp 2 rank 2-5")
    }
}
