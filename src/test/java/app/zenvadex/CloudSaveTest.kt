package app.zenvadex

import com.pelsalio.chuanqirensheng.application.onApp
import app.pool.RewardManager
import app.quest.StatsTracker
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.Permission

/** Job 13: the save is uploaded to the stand-in server, then the cloud save dialog puts it back. */
@RunWith(RobolectricTestRunner::class)
class CloudSaveTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /** The game restarts its process after a restore; the test keeps the process instead. */
    private class NoExit : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            throw SecurityException("restart")
        }
    }

    @Before
    fun refuseExit() = System.setSecurityManager(NoExit())

    @After
    fun allowExit() = System.setSecurityManager(null)

    @Test
    fun anUploadedSaveIsRestored() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // The menu's daily refresh after the login writes the save too: it is let finish first.
        game.waitFor({ "the menu's daily refresh did not run" }) { StatsTracker.readStoredValue() > 0 }
        val file = File(getSavePath())
        fun settled() = file.readBytes().let { Thread.sleep(500); it.contentEquals(file.readBytes()) }
        fun stored(change: () -> Unit) {
            game.waitFor({ "the save file still being written" }, 10_000) { settled() }
            val before = file.readBytes()
            change()
            game.waitFor({ "the save file not written" }, 10_000) { !file.readBytes().contentEquals(before) && settled() }
        }
        stored { RewardManager.keys.value = 77 }
        val uploaded = file.readBytes()
        // The upload the game runs on a server switch and every 25 minutes.
        assertTrue(onApp { GameApp.instance.loadProfile() }?.succeeded == true)
        stored { RewardManager.keys.value = 5 }
        // AutoSync.startSync's step: the cloud save found is offered, and the dialog applies it.
        UiStateHolder.taskState.value = onApp { GameApp.instance.getZenvaDex(false) }
        game.waitForText("User cloud save title")
        game.waitFor({ "the cloud save not applied" }, 10_000) { file.readBytes().contentEquals(uploaded) }
    }
}
