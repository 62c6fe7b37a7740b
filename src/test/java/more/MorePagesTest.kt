/*
 * Checks two routes from the main menu against the test server: the rank page and the activities
 * hub. The rank test uploads three records before the game starts and expects them listed by
 * endingNum from highest to lowest. It also checks that a like on the famous page is sent when the
 * page is left, so reopening the page shows exactly one row with one like. The hub test waits for
 * three entries and follows two of them, checking each by route name.
 */
package more

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import api.ServerApi
import app.codec.CryptoHelper
import app.login.LoginUser
import app.navigation.NavRoutes
import app.pool.AwardFromServer
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import mail.EmailData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rank.RankData

/** The rank from the stand-in server, the activities hub and its entries, from the main menu. */
@RunWith(RobolectricTestRunner::class)
class MorePagesTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private val server get() = game.server.server!!



    private fun type(text: String) {
        game.compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)
        game.compose.waitForIdle()
    }

    @Test
    fun rankShowsUploadedRecordsBestFirst() {
        runBlocking {
            // Runs before acceptPromptsAndWaitForMenu, so the records are already on the server
            // when the rank first loads.
            listOf("Ann" to 3, "Bob" to 9, "Cid" to 5).forEach { (name, endings) ->
                ServerApi.uploadEncryptedRankData(RankData(time = 1, userId = "id_$name", userName = name, userPic = "skill_7019", endingNum = endings, platformChannel = "hykb"))
            }
        }
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.tap("Rank title")
        game.waitFor({ "Cid" + " not shown" }) { game.shown("Cid") }
        // Filtering the screen texts to the three names keeps the order the screen lists them in:
        // endings 9, 5 and 3 give Bob, Cid, Ann.
        assertEquals(listOf("Bob", "Cid", "Ann"), game.texts().filter { it in setOf("Ann", "Bob", "Cid") })
        // A like on the famous page reaches the server once, when the page is left.
        game.tap("Famous rank")
        // All three famous rows must show zero likes before the like is given.
        game.waitFor({ "famous rows not shown" }) { game.texts().count { it == "Like num0" } == 3 }
        // Taps the first clickable node described as "Like".
        game.tapNode(game.compose.onAllNodes(hasContentDescription("Like") and hasClickAction())[0])
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        // Leaving the page is what sends the like, and reopening it through the rank title reads
        // the rows again.
        game.pressBack()
        game.tap("Rank title")
        game.tap("Famous rank")
        game.waitFor({ "famous rows not shown" }) { game.shown("Like num") }
        // Sorting compares only the like counts, not which row carries the one like.
        assertEquals(listOf("Like num0", "Like num0", "Like num1"), game.texts().filter { it.startsWith("Like num") }.sorted())
    }




    @Test
    fun theActivitiesHubLeadsToItsEntries() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.tap("Activities")
        // All three entries must be shown before any of them is tapped.
        listOf("Seven day title", "New quest title", "World boss").forEach { game.waitFor({ "$it not shown" }) { game.shown(it) } }
        game.tap("New quest title")
        // The route name, not the screen text, confirms the entry opened, with a 5-second limit.
        game.waitFor({ "condition not met" }, 5_000) { NavRoutes.isCurrentRoute("new_task") }
        game.pressBack()
        game.tap("Seven day title")
        game.waitFor({ "condition not met" }, 5_000) { NavRoutes.isCurrentRoute("seven_day") }
    }
}
