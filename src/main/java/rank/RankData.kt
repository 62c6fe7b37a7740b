/*
 * Holds one player's ranking snapshot as an immutable serializable record; only time has no
 * default, so every other value can be left out when building or decoding it.
 */
package rank

import kotlinx.serialization.Serializable

/**
 * Decoding fails if time is missing, while an absent key for any other property takes the default
 * shown, such as platformChannel becoming "taptap".
 */
@Serializable
data class RankData(
    val time: Long,
    val versionCode: Int = 0,
    val userName: String = "",
    val userId: String = "",
    val userPic: String = "",
    val endingNum: Int = 0,
    val talentLevel: Int = 0,
    val tcgValue: Int = 0,
    val electric: Int = 0,
    val level: Int = 0,
    val liked: Int = 0,
    val pvpScore: Int = 0,
    val pvpLastScore: Int = 0,
    val pvpData: PvpData = PvpData(),
    val platformChannel: String = "taptap",
    val holidayNum: Int = 0,
    val melmeZoNum: Int = 0,
    val melmeZoSeason: Int = 0,
    val season: Int = 0,
    val towerLevel: Int = 0,
    val serverId: Int = 0,
    val evlaViaDamage: Int = 0,
)
