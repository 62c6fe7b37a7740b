/*
 * Serializable feedback payload of user id, user name and message content.
 */
package app.feedback

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackReq(
    val userId: String = "",
    val userName: String = "",
    val content: String = ""
)
