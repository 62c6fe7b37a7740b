package app.zenvadex

import app.version.Scheduler
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The More screen's server button switches to the second server, refused in the first 10 s after the start. */
@RunWith(RobolectricTestRunner::class)
class ServerSwitchTest {
    private val game = GameRule()
    private val saveOnServer = SaveOnServer(1)

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(game.server).around(saveOnServer).around(KeepProcess()).around(game.compose)

    /** Picks the second server in the open server list and confirms the switch. */
    private fun switchToTheSecondServer() {
        game.clickExact("Server2")
        game.clickExact("Switch title")
    }

    @Test
    fun theSecondServerIsPickedAndItsSaveUsed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.tap("More")
        val file = File(getSavePath())
        game.click("Server1") // the server button opens the server list, which stays open
        switchToTheSecondServer()
        game.waitForStatus("Wait")
        assertEquals(0, Scheduler.instance.currentValue())
        assertNull(game.server.server!!.cloudSave(machineUser, 0))
        assertFalse(file.readBytes().contentEquals(saveOnServer.bytes))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)) // the player waits out the ten seconds
        switchToTheSecondServer()
        game.waitForStatus("Switch server ok tips")
        game.waitFor({ "the second server's save not applied" }, 10_000) { file.readBytes().contentEquals(saveOnServer.bytes) }
        assertEquals(1, Scheduler.instance.currentValue())
        assertEquals(0, game.server.server!!.cloudSave(machineUser, 0)?.serverId)
    }
}
