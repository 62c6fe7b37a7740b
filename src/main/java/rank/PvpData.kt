/*
 * Serializable PvP record of allies, talent map, win and loss counts, battle result, and opponent
 * score and id; every field has a default, so absent keys decode.
 */
package rank

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, so renaming or moving this class doesn't change the
 * stored name.
 */
@Serializable
@SerialName("com.pelsalio.chuanqirensheng.feature.rank.PvpData")
data class PvpData(
    val allyIds: List<Int> = emptyList(),
    val talentIds: Map<Int, Int> = emptyMap(),
    val win: Int = 0,
    val lose: Int = 0,
    val battleResult: Int = -1,
    val targetScore: Int = 0,
    val targetUserId: String = "",
    val scoreK: Int = 0
)
