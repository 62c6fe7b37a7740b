/*
 * Hashes the concatenated build model, product, device and brand into a hex device identifier.
 */
package app.zenvadex

import android.os.Build
import app.codec.CryptoUtil

fun getFingerprint(): String {
    val rawFingerprint =
        Build.MODEL + Build.PRODUCT + Build.DEVICE + Build.BRAND
    val deviceId = CryptoUtil.sha256Hex(rawFingerprint)
    return deviceId
}
