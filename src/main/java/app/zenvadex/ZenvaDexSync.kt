/*
 * Syncs the player's main save with a server: it uploads the local save, downloads the latest
 * cloud save, and swaps the local save for a downloaded one. selectSlot drives a server switch in
 * this order: it uploads under the current slot, changes the slot, downloads for the new slot, and
 * then either installs the cloud save through useThisZenvaDex or clears local data, and the app
 * restarts. All requests are JSON payloads encrypted with CryptoHelper. The switching and
 * downloadFailed fields are state shared between these calls.
 */
package app.zenvadex

import android.os.SystemClock
import api.CommonResult
import api.ServerApi
import api.reportNetworkError
import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.CryptoUtil
import app.codec.SystemHelper
import app.codec.TimeUtils
import app.continuegame.SaveManager
import app.config.unzipFile
import app.config.writeBytesToFile
import app.save.PrefsStore
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.util.RANDOM
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import unnamed.hex2Bytes

/**
 * Coordinates cloud save sync: upload local main save, download cloud save,
 * and handle server switching.
 */
class ZenvaDexSync : ZenvaDexApi {
    /**
     * Guards selectSlot against reentry; each exit path of selectSlot sets it back to false,
     * including the failure catch.
     */
    var switching = false

    /**
     * Set when the last cloud save download ended in an error rather than finding no save.
     */
    private var downloadFailed = false

    /**
     * Switch server and restore cloud save if available.
     */
    override suspend fun selectSlot(slot: Int) {
        if (switching) return
        // Switching is refused during the first 10 seconds after app start; for example, a call
        // 4,000 ms after startTimeMs only publishes the wait message.
        if (SystemClock.elapsedRealtime() - GameApp.instance.startTimeMs < 10_000) {
            publishStatus(GameApp.instance.getWrapString(R.string.wait))
            return
        }
        // The slot is recorded before anything changes so every failure path can put it back.
        val previousSlot = Scheduler.instance.currentValue()
        switching = true
        try {
            // The upload runs before setValueSuspend, so loadProfile tags the payload with the old
            // slot as serverId.
            val result = loadProfile()
            if (!result.succeeded) {
                publishStatus(GameApp.instance.getWrapString(R.string.error_sync3))
                Scheduler.instance.setValueSuspend(previousSlot)
                switching = false
                return
            }
            Scheduler.instance.currentValue()
            Scheduler.instance.setValueSuspend(slot)

            // getZenvaDex returns null both when no save exists and when it fails, so this flag,
            // set only in its catch blocks, tells the two apart. Throwing sends control to the
            // catch below, which restores the previous slot.
            downloadFailed = false
            // silent mode suppresses the network error report and the no-save message inside
            // getZenvaDex.
            val save = getZenvaDex(silent = true)
            if (downloadFailed) throw Exception("Cloud save download failed")
            if (save != null) {
                // Only secondary data is cleared here because useThisZenvaDex overwrites the main
                // save.
                PrefsStore.clearSecondary()
                publishStatus(GameApp.instance.getWrapString(R.string.switch_server_ok_tips))
                useThisZenvaDex(save, showTips = true)
            } else {
                // With no cloud save for the new slot, both stores are emptied and the app
                // restarts, so the game starts fresh there.
                PrefsStore.clearMain()
                PrefsStore.clearSecondary()
                publishStatus(GameApp.instance.getWrapString(R.string.switch_server_ok_tips))
                delay(1_000)
                SystemHelper.restartApp()
            }
            switching = false
        } catch (e: Exception) {
            Timber.e(e, "Server switch failed")
            Scheduler.instance.setValueSuspend(previousSlot)
            publishStatus(GameApp.instance.getWrapString(R.string.error_sync3))
            switching = false
        }
    }

    /**
     * Upload the current local main save to the cloud.
     */
    override suspend fun loadProfile(): CommonResult {
        val userId = GameApp.instance.currentUserId ?: return CommonResult(
            succeeded = false,
            messageText = GameApp.instance.getWrapString(R.string.error_sync2),
        )
        val compressedSave = compressSaveForUpload()
        // A null result from compressSaveForUpload becomes a failure result rather than an
        // exception.
        if (compressedSave == null) {
            publishStatus(GameApp.instance.getWrapString(R.string.pack_error))
            return CommonResult(
                succeeded = false,
                messageText = GameApp.instance.getWrapString(R.string.error_sync2),
            )
        }

        val payload = GameSaver(
            userId = userId,
            userName = GameApp.instance.userName ?: "none",
            timestamp = TimeUtils.getServerTimeMillis(),
            save = compressedSave,
            version = AppInfo.getVersionCode(),
            footPrint = getFingerprint(),
            randomInt = RANDOM.nextInt(),
            serverId = Scheduler.instance.currentValue(),
        )

        return try {
            // A null encryption result is sent as an empty string.
            val encrypted = CryptoHelper.encryptContent(Json.encodeToString(payload)) ?: ""
            ServerApi.saveData(encrypted)
        } catch (e: Exception) {
            // Any exception from encoding, encryption or the request becomes a failed
            // CommonResult, which selectSlot checks through succeeded.
            reportNetworkError("doEncodedApiNoRandomCheck")
            Timber.e(e)
            CommonResult(
                succeeded = false,
                messageText = GameApp.instance.getWrapString(R.string.sync_error),
            )
        }
    }

    /**
     * Download the latest cloud save if one exists.
     */
    override suspend fun getZenvaDex(silent: Boolean): GameSaver? = try {
        // The outer catch covers exceptions outside the request itself, such as loading the launch
        // config.
        val user = GameApp.instance.loadLaunchConfig()
        val response = try {
            val encrypted = CryptoHelper.encryptContent(Json.encodeToString(user)) ?: ""
            val result = ServerApi.loadData(encrypted)
            // The reply is decrypted with the current user ID as key, or an empty string when
            // there is no user.
            val decrypted = CryptoUtil.decryptHexToString(result.messageText, GameApp.instance.currentUserId ?: "")
            // A null decryption yields a null response without setting downloadFailed, so it
            // counts as no save.
            decrypted?.let { payload ->
                val save = PrefsStore.json.decodeFromString<GameSaver>(payload)
                // A save is discarded unless its version equals the launch config's versionCode
                // plus 105.
                if (save.version != user.versionCode + 105) null else save
            }
        } catch (e: Exception) {
            downloadFailed = true
            if (!silent) reportNetworkError("doEncodedApi")
            Timber.e(e)
            null
        }
        // A save whose valid flag is not true has its message published even in silent mode, and
        // null is returned.
        if (response?.valid == true) {
            response
        } else {
            response?.let { publishStatus(it.message) }
            null
        }
    } catch (e: Exception) {
        downloadFailed = true
        Timber.e(e)
        if (!silent) publishStatus(GameApp.instance.getWrapString(R.string.no_save))
        null
    }

    /**
     * Replace the local main save with a cloud save.
     */
    override suspend fun useThisZenvaDex(saveData: GameSaver, showTips: Boolean) {
        // The request, file writes and extraction all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val user = GameApp.instance.loadLaunchConfig()
                val response = try {
                    val encrypted = CryptoHelper.encryptContent(Json.encodeToString(user)) ?: ""
                    ServerApi.tryUseSave(encrypted)
                } catch (e: Exception) {
                    reportNetworkError("doEncodedApiNoRandomCheck")
                    Timber.e(e)
                    null
                }
                // A null response only comes from the caught exception above; no files are touched
                // in that case.
                if (response == null) {
                    publishStatus(GameApp.instance.getWrapString(R.string.too_many_use_save_tips))
                    return@withContext
                }

                val tempZipFile = File("${GameApp.instance.getCacheDir().absolutePath}${File.separator}tmp.save")
                // The archive mutex is held across the write, extraction and rename, so other code
                // locking it cannot work on archive files in between.
                getArchiveMutex().withLock {
                    // The save field holds the archive as hex, which is turned back into bytes
                    // before writing.
                    writeBytesToFile(tempZipFile.absolutePath, hex2Bytes(saveData.save))
                    val extractDir = "${GameApp.instance.getCacheDir().absolutePath}${File.separator}uncompressed.save"
                    GameApp.instance.currentUserId?.let { realId ->
                        try {
                            // Three passwords are tried in order: the current user ID plus derived
                            // code B, then the save's footPrint, then the save's own userId plus
                            // derived code B. A third failure propagates to the outer catch.
                            unzipFile(tempZipFile.absolutePath, extractDir, realId + AppInfo.getDerivedCodeB())
                        } catch (e: Exception) {
                            Timber.w(e, "Failed to decompress with current user+version, trying with save's footprint")
                            try {
                                unzipFile(tempZipFile.absolutePath, extractDir, saveData.footPrint)
                            } catch (e2: Exception) {
                                Timber.e(e2, "Failed to decompress with footprint, trying original user ID")
                                unzipFile(
                                    tempZipFile.absolutePath,
                                    extractDir,
                                    saveData.userId + AppInfo.getDerivedCodeB(),
                                )
                            }
                        }
                        // If the expected preferences file is missing after extraction, the outer
                        // catch publishes error_operate and the app does not restart.
                        val savedFile = File("$extractDir${File.separator}_error_fatal2.preferences_pb")
                        if (!savedFile.exists()) throw Exception("Decompressed save file not found")
                        savedFile.renameTo(File(getSavePath()))
                    } ?: run {
                        // With no current user, only this status is published and execution still
                        // continues to the restart below.
                        publishStatus(GameApp.instance.getWrapString(R.string.id_error))
                    }
                }

                if (!showTips) publishStatus(GameApp.instance.getWrapString(R.string.sync_tips))
                // After the empty event is saved, the app restarts two seconds later so it reloads
                // from the replaced main save.
                SaveManager.saveEmptyEvent()
                delay(2_000)
                SystemHelper.restartApp()
            } catch (e: Exception) {
                Timber.e(e, "Failed to use cloud save")
                publishStatus(GameApp.instance.getWrapString(R.string.error_operate) + ": " + e.message)
            }
        }
    }
}
