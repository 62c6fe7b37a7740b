package app.zenvadex

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import api.ServerApi
import app.codec.CryptoHelper
import app.config.zipFile
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.application.GameRule
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.byte2HexWithBlank
import java.io.File
import java.net.InetAddress
import java.security.Permission

/** Job 13: a save kept on the server for this player is offered at start, and the cloud save dialog puts it in place. */
@RunWith(RobolectricTestRunner::class)
class CloudSaveTest {
    private val game = GameRule()
    private val folder = TemporaryFolder()
    private lateinit var cloudSave: ByteArray

    /** Before the game starts, the server keeps a save uploaded by this machine's user (the login stand-in's id). */
    private val saveOnServer = object : ExternalResource() {
        override fun before() = runBlocking {
            val prefs = File(folder.newFolder(), "_error_fatal2.preferences_pb")
            PreferenceDataStoreFactory.create { prefs }.edit { it[intPreferencesKey("cloud")] = 1 }
            cloudSave = prefs.readBytes()
            val zip = File(folder.root, "cloud.zip").also { zipFile(it.path, prefs.path, "") }
            val user = System.getenv("HOSTNAME")?.takeIf { it.isNotBlank() } ?: InetAddress.getLocalHost().hostName
            val save = GameSaver(userId = user, timestamp = System.currentTimeMillis(), save = byte2HexWithBlank(zip.readBytes())!!,
                randomInt = 0, serverId = Scheduler.instance.currentValue())
            assertTrue(ServerApi.saveData(CryptoHelper.encryptContent(Json.encodeToString(save))!!).succeeded)
        }
    }

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(game.server).around(folder).around(saveOnServer).around(game.compose)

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
    fun theCloudSaveIsOfferedAndUsed() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.waitFor({ "no cloud save offered" }) { game.shown("User cloud save title") }
        game.clickExact("Use")
        val file = File(getSavePath())
        game.waitFor({ "the cloud save not applied" }, 10_000) { file.readBytes().contentEquals(cloudSave) }
    }
}
