/*
 * Redeems a share code on the more page through its text field and Exchange button. Before the
 * game starts, another user logs in on the server through fetchLoginUser, sending its LoginUser
 * encrypted as JSON, so that user's id exists there. An empty code is refused with a status
 * message. The encrypted id grants one key, and the same code sent again is refused without
 * changing the key count.
 */
package more

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import api.ServerApi
import app.codec.CryptoHelper
import app.login.LoginUser
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another player's share code, typed on the more page, gives its award once; an empty code is refused. */
@RunWith(RobolectricTestRunner::class)
class ShareCodeTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private fun exchange(code: String) {
        // Replaces the field's text rather than adding to it, so each call leaves only the new
        // code, including the empty one.
        game.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(code)
        game.afterDebounce() // the same button again
        game.tapExact("Exchange")
    }

    @Test
    fun aShareCodeRedeemsOnceAndAnEmptyCodeIsRefused() {
        // Another player has logged in: the share code is that player's encoded id.
        runBlocking {
            val friend = LoginUser(versionCode = 1, userId = "friend", userName = "Friend", isCheating = false, platformChannel = "hykb", randomInt = 1)
            // Its userId "friend" is what the share code below encrypts.
            ServerApi.fetchLoginUser(CryptoHelper.encryptContent(Json.encodeToString(LoginUser.serializer(), friend))!!)
        }
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.tap("More")
        // The baseline is read on the more page, after login, so only the exchanges change it.
        val keys = RewardManager.keys.value
        exchange("")
        // The empty code is refused before any award is shown.
        game.waitForStatus("Code not found")
        // The code is the encrypted id of the user logged in above.
        val code = CryptoHelper.encryptContent("friend")!!
        exchange(code)
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        // One key per redeemed share code.
        assertEquals(keys + 1, RewardManager.keys.value)
        exchange(code)
        game.waitForStatus("Share code already used by you")
        // The refused second use leaves the count at baseline + 1.
        assertEquals(keys + 1, RewardManager.keys.value)
    }
}
