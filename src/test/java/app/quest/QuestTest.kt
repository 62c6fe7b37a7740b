package app.quest

import app.battle.SharedHolder
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Quests from the main menu: a finished daily quest is claimed and then shows as got. */
@RunWith(RobolectricTestRunner::class)
class QuestTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aFinishedQuestIsClaimed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.waitFor({ "the menu's daily refresh did not run" }) { QuestManager.dailyTasks.isNotEmpty() }
        // A shop purchase made today; opening the quests counts today's start of the game. Three of
        // the four daily quests are drawn, so one of these two is among them.
        StatsTracker.recordBuy(SharedHolder.instance.core.sellPool.first { it.id == 101 })
        game.tap("Quest")
        game.waitFor({ "no finished quest" }) { QuestManager.dailyTasks.any { QuestManager.isTaskCompleted(it) } }
        val quest = QuestManager.dailyTasks.first { QuestManager.isTaskCompleted(it) }
        val diamonds = RewardManager.diamonds.value
        game.clickAfter(quest.desc, "Gain award")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        assertTrue(QuestManager.dailyTasks.first { it.id == quest.id }.opened)
        assertEquals(diamonds + 20, RewardManager.diamonds.value)
        game.waitFor({ "the quest is not shown as got" }) { game.shown("Already got") }
    }
}
