package app.zenvadex

import com.pelsalio.chuanqirensheng.application.GameRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A save kept on the server for this player is offered at start, and the cloud save dialog puts it in place. */
@RunWith(RobolectricTestRunner::class)
class CloudSaveTest {
    private val game = GameRule()
    private val saveOnServer = SaveOnServer(0) // the server that a fresh start is on

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(game.server).around(saveOnServer).around(KeepProcess()).around(game.compose)

    @Test
    fun theCloudSaveIsOfferedAndUsed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.waitFor({ "no cloud save offered" }) { game.shown("User cloud save title") }
        game.clickExact("Use")
        val file = File(getSavePath())
        game.waitFor({ "the cloud save not applied" }, 10_000) { file.readBytes().contentEquals(saveOnServer.bytes) }
    }
}
