/*
 * Drives the mail page end to end. A gift code and a mail are put on the server before the game
 * starts, and the mail's awardCode is the encrypted name of that gift code. The award is claimed
 * through the screen, then claimed a second time. The second attempt is refused with a status
 * message, and the key count stays where the first claim left it.
 */
package mail

import app.codec.CryptoHelper
import app.pool.AwardFromServer
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mail from the stand-in server carries an award that is claimed once. */
@RunWith(RobolectricTestRunner::class)
class MailTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aMailAwardIsClaimedOnce() {
        val server = game.server.server!!
        // The gift code grants 3 keys. The mail's own award field carries the same value.
        server.addGiftCode("u_mail1", AwardFromServer(key = 3))
        val title = mapOf("en" to "Welcome", "zh" to "Welcome", "zh-rTW" to "Welcome")
        server.addMail(EmailData(id = 1, title = title, content = title, awardCode = CryptoHelper.encryptContent("u_mail1")!!,
            award = AwardFromServer(key = 3), createTime = System.currentTimeMillis()))
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Started after login and before any claim, so that waitForStatus below can catch the
        // refusal.
        game.watchStatuses()
        // The baseline is read after login, so anything granted at login is already counted in it.
        val keys = RewardManager.keys.value
        game.tap("More")
        game.tap("Mails")
        game.clickAfter("Welcome", "Gain award")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        assertEquals(keys + 3, RewardManager.keys.value)
        // Waits out the tap gate so that the second "Gain award" tap is not dropped for coming too
        // soon after Confirm.
        game.afterDebounce()
        game.clickAfter("Welcome", "Gain award") // the label is read when the mail is drawn
        game.waitForStatus("Code already used by you")
        // The refused claim leaves the count at the baseline plus the first award.
        assertEquals(keys + 3, RewardManager.keys.value)
    }
}
