/*
 * Drives the world boss screen from the main menu's Activities. The challenge count is set one
 * short of EvlaViaManager's maximum, and entering one challenge spends it. A further attempt must
 * then be refused with a status and no battle screen. The participation quest is claimed once
 * through its award button. A second press on "Already got" shows only a toast and puts nothing
 * into UiStateHolder.bonusAward.
 */
package app.evlavia

import app.quest.QuestManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.core.model.toAward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The day's last challenge is spent, then refused; the participation award is given once. */
@RunWith(RobolectricTestRunner::class)
class WorldBossChallengeTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun theLastChallengeIsSpentThenRefusedAndTheParticipationAwardIsClaimedOnce() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.click("Activities")
        game.clickExact("World boss")
        game.waitForText("World boss challenge count")
        val max = EvlaViaManager.getMaxChallengeNum()
        // All challenges of the day but one already spent.
        game.compose.runOnUiThread { EvlaViaManager.getChallengeNum().value = max - 1 }
        game.clickExact("World boss challenge")
        game.waitForText("Start battle")
        game.pressBack()
        // Entering the challenge screen alone raised the count from max - 1 to max, so with a max
        // of 3 the label reads "3/3".
        game.waitForText("$max/$max")
        // Status watching starts before the refused click so that its message can be waited on
        // below.
        game.watchStatuses()
        game.afterDebounce()
        game.clickExact("World boss challenge")
        game.waitForStatus("World boss no challenge left")
        assertFalse(game.shown("Start battle"))
        // The refusal leaves the count at max, never max + 1.
        assertEquals(max, EvlaViaManager.getChallengeNum().value)
        // The day's challenge completed the participation quest: its award is given once.
        game.click("World boss participation awards")
        game.waitForText("（1/1）")
        game.clickExact("Gain award")
        game.waitWithLooper { game.shown("Already got") }
        // The award given must equal the award of the opened task in QuestManager.evlaViaTasks.
        assertEquals(QuestManager.evlaViaTasks.first { it.opened }.toAward(), UiStateHolder.bonusAward.value)
        // Cleared on the UI thread so the assertion at the end can tell whether the second press
        // sets an award again.
        game.compose.runOnUiThread { UiStateHolder.bonusAward.value = null }
        game.afterDebounce()
        game.clickExact("Already got")
        game.waitForStatus("Award got toast")
        // Still null, so the claimed quest paid nothing the second time.
        assertNull(UiStateHolder.bonusAward.value)
    }
}
