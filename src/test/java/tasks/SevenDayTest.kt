/*
 * Opens the seven days from Activities, waits for collect task 801, and records a 500-gold award
 * through StatsTracker. It then reopens the screen, claims the task, and checks that the task is
 * marked opened and keys rose.
 */
package tasks

import app.pool.RewardManager
import app.quest.StatsTracker
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.EMPTY_RESOURCES
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The seven days from the activities hub: a collect task handed out today is finished and claimed. */
@RunWith(RobolectricTestRunner::class)
class SevenDayTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aFinishedSevenDayTaskIsClaimed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.tap("Activities")
        game.tap("Seven day title")
        // Waiting here orders the steps: the gold must be recorded once task 801 exists in order
        // to count toward it.
        game.waitFor({ "the gold task was not handed out" }) { TaskManager.collectTasks.any { it.id == 801 } }
        // 500 gold gathered after the task was handed out.
        StatsTracker.recordAward(Award(resources = EMPTY_RESOURCES.toMutableList().also { it[0] = 500 }))
        game.pressBack()
        game.tap("Seven day title")
        val keys = RewardManager.keys.value
        game.clickAfter("Collect gold", "Gain award")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        assertTrue(TaskManager.collectTasks.first { it.id == 801 }.opened)
        // Only a rise in keys is checked, not the size of the key award.
        assertTrue(RewardManager.keys.value > keys)
    }
}
