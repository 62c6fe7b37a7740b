package app.zenvadex

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import api.ServerApi
import app.codec.CryptoHelper
import app.config.zipFile
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import unnamed.byte2HexWithBlank
import java.io.File
import java.net.InetAddress
import java.security.Permission

/** This machine's user, as the login stand-in gives it. */
val machineUser: String = System.getenv("HOSTNAME")?.takeIf { it.isNotBlank() } ?: InetAddress.getLocalHost().hostName

/** Before the game starts, the server keeps a save uploaded by this machine's user on server [serverId]; its files lie in this folder. */
class SaveOnServer(private val serverId: Int) : TemporaryFolder() {
    /** The save file that the kept save holds. */
    lateinit var bytes: ByteArray

    override fun before() = runBlocking {
        super.before()
        val prefs = File(newFolder(), "_error_fatal2.preferences_pb")
        PreferenceDataStoreFactory.create { prefs }.edit { it[intPreferencesKey("cloud")] = 1 }
        bytes = prefs.readBytes()
        val zip = File(root, "cloud.zip").also { zipFile(it.path, prefs.path, "") }
        val save = GameSaver(userId = machineUser, timestamp = System.currentTimeMillis(), save = byte2HexWithBlank(zip.readBytes())!!,
            randomInt = 0, serverId = serverId)
        assertTrue(ServerApi.saveData(CryptoHelper.encryptContent(Json.encodeToString(save))!!).succeeded)
    }
}

/** The game restarts its process after a restore; the test keeps the process instead. */
class KeepProcess : ExternalResource() {
    private class NoExit : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            throw SecurityException("restart")
        }
    }

    override fun before() = System.setSecurityManager(NoExit())

    override fun after() = System.setSecurityManager(null)
}
