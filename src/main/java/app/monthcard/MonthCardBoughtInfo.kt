/*
 * Serializable record of one bought card, with day-based checks of whether its term has ended.
 */
package app.monthcard

import app.codec.TimeUtils
import kotlinx.serialization.Serializable

@Serializable
data class MonthCardBoughtInfo(
    val sellId: Int,
    val boughtTime: Long,
    val lastGainTime: Long,
    val storage: Int
) {
    /**
     * Bought on day 100 with storage 29: expiring on day 129, expired from day 130.
     */
    fun isExpired(): Boolean =
        TimeUtils.toDayIndex(TimeUtils.getServerTimeMillis()) > TimeUtils.toDayIndex(boughtTime) + storage

    fun isExpiringNow(): Boolean =
        TimeUtils.toDayIndex(TimeUtils.getServerTimeMillis()) == TimeUtils.toDayIndex(boughtTime) + storage
}
