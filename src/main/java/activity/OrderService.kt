/*
 * Sends orders to the game server in encrypted form and checks the replies. Each call stamps the
 * order with a fresh random number, encrypts its JSON and sends it through the request helpers. A
 * successful reply carries an encrypted order. That order is decrypted with the session key and
 * accepted only if its random number echoes the one sent. createOrder gets the order from the
 * server, and submitOrder later asks the server to check that order.
 */
package activity

import app.codec.AppInfo
import app.codec.CryptoHelper
import app.codec.CryptoUtil
import app.save.PrefsStore
import api.CommonResult
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.util.RANDOM
import kotlinx.serialization.json.Json
import timber.log.Timber

suspend fun submitOrder(payData: PayClientData): CommonResult {
    // A fresh random value replaces whatever the order already carried, so the reply has to match
    // this call.
    val sendData = payData.copy(random = RANDOM.nextInt())
    val sendString = Json.encodeToString(PayClientData.serializer(), sendData)
    // If encryption yields null, an empty data string is still sent.
    val dataHex = CryptoHelper.encryptContent(sendString) ?: ""
    return try {
        val commonResult = requestTryCheck(dataHex, AppInfo.getVersionCode())
        if (commonResult.succeeded) {
            // 获取cdk
            val decryptKey = GameApp.instance.sessionKey ?: ""
            val cdkString = CryptoUtil.decryptHexToString(commonResult.messageText, decryptKey)
            val payDataResult = cdkString?.let { PrefsStore.json.decodeFromString(PayClientData.serializer(), it) }
            // 判断随机数是否正确
            val randomCheckResult = if (payDataResult?.readRandom() == sendData.readRandom() + 105) payDataResult else null
            if (randomCheckResult == null) {
                return CommonResult(false, GameApp.instance.getWrapString(R.string.order_error))
            }
        }
        // Passes the server's result through unchanged; failed server replies skip the echo check.
        commonResult
    } catch (e: Exception) {
        publishStatus(GameApp.instance.getWrapString(R.string.network_error))
        Timber.e(e)
        CommonResult(false, GameApp.instance.getWrapString(R.string.order_error))
    }
}

suspend fun createOrder(userId: String, orderName: String, totalMoneyInCent: Int): PayClientData? {
    val payData = PayClientData(userId, orderName, totalMoneyInCent, random = RANDOM.nextInt())
    val sendString = Json.encodeToString(PayClientData.serializer(), payData)
    val dataHex = CryptoHelper.encryptContent(sendString) ?: ""
    return try {
        val commonResult = requestTryUseRank(dataHex, AppInfo.getVersionCode())
        if (commonResult.succeeded) {
            val decryptKey = GameApp.instance.sessionKey ?: ""
            val cdkString = CryptoUtil.decryptHexToString(commonResult.messageText, decryptKey)
            val payDataResult = cdkString?.let { PrefsStore.json.decodeFromString(PayClientData.serializer(), it) }
            // Uses the same echo rule as submitOrder; the returned order is the server's decoded
            // copy, not the one built here.
            if (payDataResult?.readRandom() == payData.readRandom() + 105) return payDataResult
            null
        } else {
            null
        }
    } catch (e: Exception) {
        publishStatus(GameApp.instance.getWrapString(R.string.network_error))
        Timber.e(e)
        null
    }
}
