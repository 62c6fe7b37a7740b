/*
 * Serializable record pairing a server ID with a creation timestamp.
 */
package app.login

import kotlinx.serialization.Serializable

@Serializable
data class ServerData(
    val serverId: Int,
    val createTimeStamp: Long
)
