/*
 * Carries a success flag and a message text, serialized under the key "message" with a fixed
 * serial name.
 */
package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelsalio.chuanqirensheng.api.CommonResult")
data class CommonResult(
    val succeeded: Boolean, @SerialName("message") val messageText: String
) {
    val isSucceeded: Boolean get() = succeeded
    val message: String get() = messageText
}
