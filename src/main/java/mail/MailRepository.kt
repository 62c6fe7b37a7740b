/*
 * Keeps an in-memory list of recorded mail ids mirrored into encrypted prefs storage, reads
 * per-award claim flags, and fetches the server's mail list. loadCachedIds fills the list from
 * storage and should run before addCachedId, because addCachedId overwrites the stored entry with
 * the in-memory list alone. fetchMails encrypts the session key for the request and decrypts the
 * reply with that same key. It returns an empty list on any failure except cancellation.
 */
package mail

import api.ServerApi
import app.codec.CryptoHelper
import app.codec.CryptoUtil
import app.save.PrefsStore
import app.version.Scheduler
import app.codec.AppInfo
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * Mail backend.
 *
 * Fetches the mail list from the server, remembers which mail ids were
 * already recorded (stored encrypted in the prefs), and reads award-claim flags.
 */
object MailRepository {
    /**
     * Shared by every method here and kept for the life of the process; it mirrors the encrypted
     * list stored under a single prefs key.
     */
    private val cachedIds = mutableListOf<Int>()

    fun loadCachedIds() {
        val encrypted = PrefsStore.cache["9jls82m"] as String?
        val ids = if (encrypted.isNullOrEmpty()) emptyList() else {
            // the decrypted text carries the prefixed key, which is stripped before parsing
            val decrypted = CryptoHelper.decryptContent(encrypted)
            val jsonStr = decrypted?.replace(PrefsStore.prefixKey("9jls82m"), "")
            jsonStr?.let { PrefsStore.json.decodeFromString<List<Int>?>(
                ListSerializer(Int.serializer()).nullable,
                it) } ?: emptyList()
        }
        // Appends rather than replaces, so ids added earlier in this run stay in the list.
        cachedIds.addAll(ids)
    }

    fun getCachedIds(): List<Int> = cachedIds

    fun addCachedId(id: Int) {
        if (!cachedIds.contains(id)) {
            cachedIds.add(id)
            // The whole list is re-encoded and re-encrypted for each new id. If encryption fails,
            // an empty string is stored, which loadCachedIds reads as no ids.
            val jsonStr = Json.encodeToString(ListSerializer(Int.serializer()), cachedIds)
            val encrypted = CryptoHelper.encryptContent(jsonStr)
            PrefsStore.putRaw("9jls82m", encrypted ?: "")
        }
    }

    fun isAwardClaimed(data: EmailData): Boolean {
        // Claimed means a long of exactly 1 stored under the mail's award code; a missing entry
        // defaults to 0 and counts as unclaimed.
        return PrefsStore.getLong(data.awardCode, 0L) == 1L
    }

    suspend fun fetchMails(): List<EmailData> {
        val gameApp = GameApp.instance
        // Without a session key, no request is made.
        val secretKey = gameApp.sessionKey ?: return emptyList()
        val encrypted = CryptoHelper.encryptContent(secretKey) ?: return emptyList()
        try {
            val versionCode = AppInfo.getVersionCode()
            val commonResult = ServerApi.queryEmail(encrypted, versionCode)
            val decrypted = CryptoUtil.decryptHexToString(commonResult.messageText, secretKey)
            val emailList = if (decrypted == null) null
                else PrefsStore.json.decodeFromString<List<EmailData>>(
                    ListSerializer(EmailData.serializer()),
                    decrypted) ?: emptyList()
            return emailList.orEmpty()
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being reported
            // as a network error.
            throw e
        } catch (e: Exception) {
            publishStatus(gameApp.getWrapString(R.string.network_error))
            return emptyList()
        }
    }

}
