/*
 * A serializable record of one saved game with owner, timing, usage and validity details, exposing
 * randomInt through ValueProvider.
 */
package app.zenvadex

import api.ValueProvider
import kotlinx.serialization.Serializable

/**
 * Only randomInt lacks a default, so decoding input without it fails.
 */
@Serializable
data class GameSaver(
    val userId: String = "",
    val userName: String = "",
    val timestamp: Long = 0,
    val save: String = "",
    val version: Int = 0,
    val lastUseTimestamp: Long = 0,
    val usedCount: Int = 0,
    val footPrint: String = "",
    val valid: Boolean = true,
    val message: String = "",
    val randomInt: Int,
    val serverId: Int = 0
):ValueProvider{
    companion object;

    override fun getValue2(): Int {
        return randomInt
    }
}
