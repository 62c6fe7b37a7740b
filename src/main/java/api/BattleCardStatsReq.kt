/*
 * Carries one battle's report: the user's identity, server and client version, plus the battle's
 * mode, stage, win value and two integer id lists.
 */
package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to empty strings, zero or empty
 * lists instead of failing.
 */
@Serializable
@SerialName("com.pelsalio.chuanqirensheng.api.BattleCardStatsReq")
data class BattleCardStatsReq(
    val userId: String = "",
    val userName: String = "",
    val platformChannel: String = "",
    val serverId: Int = 0,
    val versionCode: Int = 0,
    val mode: Int = 0,
    val stage: Int = 0,
    val win: Int = 0,
    val allyMainIds: List<Int> = emptyList(),
    val equipMainIds: List<Int> = emptyList()
)
