/*
 * Request body carrying text and a login key, and the key is serialized under "login_key".
 */
package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelsalio.chuanqirensheng.api.SensitiveWordRequest")
data class SensitiveWordRequest(
    val content: String,
    @SerialName("login_key")
    val login_key: String
)
