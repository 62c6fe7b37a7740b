/*
 * Handles the game's server calls for gift-code checks, share and code awards, liked-record upload
 * and login sync. Payloads are encrypted with CryptoHelper before sending. Replies come back as
 * hex, which CryptoUtil decrypts with the user id, or with the session key for login, before JSON
 * decoding. Network and decoding failures caught in the try blocks become a failed CommonResult,
 * an empty Award or a false return instead of being thrown. syncGameData writes login data into
 * GameApp state on the main thread, then uses that state to compute the session offset.
 */
package api

import android.os.SystemClock
import activity.PayData
import app.codec.CryptoHelper
import app.codec.CryptoUtil
import app.login.LoginData
import app.pool.AwardFromServer
import app.save.PrefsStore
import app.session.DataSyncer
import app.version.Scheduler
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Award
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rank.LikedData
import report.EventTracker
import timber.log.Timber
import unlock.UnlockManager

object CodeVerifier {
    /**
     * Makes five attempts, each with a 1.5 s wait before the call and a 2.5 s wait after a
     * failure, then one final call whose result is returned as is. That is six calls and 20 s of
     * delays when every call fails.
     */
    suspend fun retryVerifyCode(userId: String, giftId: String, giftUUID: String): CommonResult {
        var retries = 5
        // The post-decrement tests 5 through 1 before lowering the counter, so the body runs
        // exactly five times.
        while (retries-- > 0) {
            delay(1500L)
            val result = verifyCode(userId, giftId, giftUUID)
            if (result.isSucceeded) {
                return result
            }
            delay(2500L)
        }

        return verifyCode(userId, giftId, giftUUID)
    }

    /**
     * Succeeds only when the server reports success and the decrypted PayData echoes the same
     * three identifiers. A server failure result is passed through unchanged.
     */
    private suspend fun verifyCode(userId: String, giftId: String, giftUUID: String): CommonResult {
        return try {
            val encryptedUserId = CryptoHelper.encryptContent(userId) ?: return CommonResult(
                false,
                "数据加密异常，请反馈"
            )
            val payResult = ServerApi.sendReply(
                encryptedUserId,
                giftId,
                giftUUID
            )
            if (payResult.isSucceeded) {
                val decodeResult = PrefsStore.json.decodeFromString<PayData>(
                    CryptoUtil.decryptHexToString(
                        payResult.messageText,
                        userId
                    ) ?: return CommonResult(false, "服务端数据解析错误1，请反馈")
                )
                // giftId is compared through toString because the parameter is a String. Any
                // single mismatched field fails the check.
                if (decodeResult.giftId.toString() != giftId || decodeResult.userId != userId || decodeResult.giftUUID != giftUUID) {
                    return CommonResult(false, "数据不匹配，请反馈")
                }

                CommonResult(true, "")
            } else {
                payResult
            }
        } catch (e: Exception) {
            // Any exception, including a JSON decode error, becomes a failed result, so
            // retryVerifyCode keeps retrying instead of aborting.
            Timber.e(e)
            CommonResult(false, "网络异常")
        }
    }

    suspend fun reportRecord(likedData: LikedData) {
        try {
            val jsonString = Json.encodeToString(likedData)
            val encodedToken = CryptoHelper.encryptContent(jsonString) ?: ""
            ServerApi.uploadLiked(encodedToken)
        } catch (e: Exception) {
            ErrorReporter.reportNetworkError("doEncodedApiNoRandomCheck")
            Timber.e(e)
        }
    }

    /**
     * userId serves only as the decryption key. A null decryption or any exception yields an empty
     * Award.
     */
    suspend fun fetchShareAward(userId: String, giftId: String, giftUUID: String, timeCost: Int): Award {
        try {
            val payResult = ServerApi.useShareCode(giftId, giftUUID, timeCost)
            val decodeResult = PrefsStore.json.decodeFromString<AwardFromServer>(
                CryptoUtil.decryptHexToString(payResult, userId) ?: return Award()
            )
            return decodeResult.buildAward()
        } catch (e: Exception) {
            ErrorReporter.reportNetworkError("useShareCode")
        }

        return Award()
    }

    /**
     * Works like fetchShareAward but applies every unlock id in the decoded award before returning
     * it. Unlocks therefore happen only when decoding fully succeeded.
     */
    suspend fun loadCodeAward(userId: String, giftId: String, giftUUID: String, timeCost: Int): Award {
        try {
            val payResult = ServerApi.fetchAwards(giftId, giftUUID, timeCost)
            val decodeResult = PrefsStore.json.decodeFromString<AwardFromServer>(
                CryptoUtil.decryptHexToString(payResult, userId) ?: return Award()
            )
            val award = decodeResult.buildAward()
            for (unlockId in award.unlockList) {
                UnlockManager.applyUnlock(unlockId)
            }
            return award
        } catch (e: Exception) {
            ErrorReporter.reportNetworkError("getCodeAwards")
        }

        return Award()
    }

    /**
     * Returns false only when no valid login data was obtained and createIfMissing is false.
     * silent suppresses the error report but not the log line.
     */
    suspend fun syncGameData(silent: Boolean = false, createIfMissing: Boolean = true): Boolean {
        var loadedData: LoginData? = null
        val launchConfig = GameApp.instance.loadLaunchConfig()
        try {
            val encodedToken = CryptoHelper.encryptContent(Json.encodeToString(launchConfig)) ?: ""
            val payResult0 = ServerApi.fetchLoginUser(
                encodedToken
            )
            val result0 = CryptoUtil.decryptHexToString(payResult0.messageText, GameApp.instance.sessionKey ?: "")
            val decodeResult0 = result0?.let { PrefsStore.json.decodeFromString<LoginData>(it) }

            // The server answers with the sent value plus 105; anything else is rejected
            if (decodeResult0 != null && decodeResult0.value2 != launchConfig.value2 + 105) {
                // A failed decryption leaves decodeResult0 null, which also ends with loadedData
                // null.
                loadedData = null
            } else {
                loadedData = decodeResult0
            }
        } catch (e: Exception) {
            if (!silent) {
                ErrorReporter.reportNetworkError("doEncodedApi")
            }
            Timber.e(e)
        }

        // The fallback data has time 0, so the elapsed offset is reset and the user is marked
        // unverified with a dialog.
        val validatedData = loadedData ?: if (createIfMissing) {
            LoginData(
                time = 0,
                verified = false,
                showDialog = true
            )
        } else {
            return false
        }

        withContext(Dispatchers.Main) {
            GameApp.instance.elapsedOffsetState.longValue = validatedData.time
            // When anti-cheat posting is required and syncing is enabled, the stored state is
            // forced unverified with the login error text, whatever the server's verified flag
            // says.
            if (validatedData.needPostAntiCheat && DataSyncer.isEnabled) {
                val elementsWithOnAdd = GameApp.instance.userState
                elementsWithOnAdd.value = validatedData.copy(
                    verified = false,
                    showDialog = true,
                    buttonText = GameApp.instance.getWrapString(AppResources.string.login_error_tips)
                )
            } else {
                GameApp.instance.userState.value = validatedData
            }
        }
        // This runs after the main-thread write completes. For example, time 10000 at
        // elapsedRealtime 50000 gives sessionOffsetMs 40000.
        GameApp.instance.sessionOffsetMs = SystemClock.elapsedRealtime() - GameApp.instance.elapsedOffsetState.longValue

        Scheduler.instance.setValueSuspend(validatedData.serverData.serverId)

        EventTracker.trackEnd()
        return true
    }
}
