/*
 * Reply holding an integer error number and a message string.
 */
package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelsalio.chuanqirensheng.api.SensitiveWordResponse")
data class SensitiveWordResponse(
    val errno: Int,
    val msg: String,
)
