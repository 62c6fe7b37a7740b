/*
 * Calls QuestManager.claimTaskReward directly on the first two daily quests after a refresh. The
 * first claim sets UiStateHolder.bonusAward and marks the quest opened. Repeating that claim
 * leaves bonusAward null. With RewardManager.shareCount raised to 500, the second quest's claim
 * yields its award added to itself.
 */
package app.quest

import com.pelsalio.chuanqirensheng.application.onApp
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.core.model.toAward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** QuestManager.claimTaskReward: a claim is granted once; VIP 9 (effect 37) doubles daily awards. */
@RunWith(RobolectricTestRunner::class)
class QuestClaimRulesTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aDailyQuestIsClaimedOnceAndVipNineDoublesTheNext() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        QuestManager.refreshDailyTasks()
        val (first, second) = QuestManager.dailyTasks.take(2)
        onApp { QuestManager.claimTaskReward(first, first.toAward()) }
        assertEquals(first.toAward(), UiStateHolder.bonusAward.value)
        assertTrue(QuestManager.dailyTasks.first { it.id == first.id }.opened)
        // Reset so that any award from the repeated claim would show in the next assertion.
        UiStateHolder.bonusAward.value = null
        onApp { QuestManager.claimTaskReward(first, first.toAward()) }
        assertNull(UiStateHolder.bonusAward.value)

        // A share count of 500 is what puts the player on the VIP level whose doubling applies to
        // daily awards.
        RewardManager.shareCount.value = 500
        onApp { QuestManager.claimTaskReward(second, second.toAward()) }
        assertEquals(second.toAward() + second.toAward(), UiStateHolder.bonusAward.value)
    }
}
