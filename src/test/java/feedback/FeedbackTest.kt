/*
 * Sends feedback messages from the More menu and checks what the server receives. Each send types
 * into the screen's text field, waits a second for the send button's rate limit, and taps the send
 * button. The loop checks that the server's list grows by one and that the field is cleared before
 * the next message.
 */
package feedback

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message reaches the stand-in server; an empty one is not sent, nor any past the screen's four. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private fun send(text: String) {
        // The first text field on screen takes the message, and replacing its text drops anything
        // typed before.
        game.compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(text)
        Thread.sleep(1_000) // the send button takes one tap a second
        // The send button is the "Feed back" node found after the character counter.
        game.clickAfter("/ 300", "Feed back")
    }

    @Test
    fun feedbackReachesTheServerWithinTheScreensLimit() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.tap("More")
        game.tap("Feed back")
        // If this empty send reached the server, the count check in the loop's first pass would
        // fail.
        send("") // sends nothing
        val server = game.server.server!!
        for (i in 1..4) {
            send("note $i")
            // Exactly one message arrives per send, so after note i the list holds i entries.
            game.waitFor({ "note $i not on the server: ${server.feedback}" }) { server.feedback.size == i }
            game.waitFor({ "the field not cleared after a send" }) { game.shown("0 / 300") } // before the next is typed
        }
        // A fifth note past the limit is refused with a status, and the server keeps only the
        // first four.
        send("note 5")
        game.waitForStatus("Network error")
        assertEquals(listOf("note 1", "note 2", "note 3", "note 4"), server.feedback.map { it.content })
    }
}
