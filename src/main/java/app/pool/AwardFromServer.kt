/*
 * Turns an award payload decoded from the server into an Award by looking up its ids in the shared
 * core's ally, equip, pool and sell configs. buildAward copies the plain counts, resolves ally and
 * equip ids, sums the awards of the resolved pools, and adds the sell award. findSellAward uses
 * the configured sell entry first and falls back to fixed awards for a few sell ids.
 */
package app.pool

import app.battle.SharedHolder
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.toAward
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
@SerialName("com.pelsalio.chuanqirensheng.logic.award.AwardFromServer")
data class AwardFromServer(
    val code: String ="",
    val message: String = "",
    val allies: List<Int> = listOf(),
    val skins: List<Int> = listOf(),
    val diamond: Int = 0,
    val pvpDiamond: Int = 0,
    val key: Int = 0,
    val electric: Int = 0,
    val realMoney: Int = 0,
    val lotteryMoney: Int = 0,
    val couponAlly: Int = 0,
    val couponHero: Int = 0,
    val equips: List<Int> = listOf(),
    val unlockList: List<Int> = listOf(),
    val poolIds: List<Int> = listOf(),
    val sellId: Int = 0,
    val valid: Boolean = true,
) {

    fun buildAward(verifyPool: Boolean = false) = with(SharedHolder.instance.core) {
        // Ids with no matching config entry are dropped without notice, while a repeated id yields
        // one entry per occurrence.
        val allies = allies.mapNotNull { allyId -> allyPool.find { it.id == allyId } }
        val equips = equips.mapNotNull { id -> equipPool.find { it.id == id } }
        val pools = resolvePools(poolIds, poolPool, verifyPool)
        val resolvedPoolIds = pools.asSequence().map { it.id }.toSet()
        // Any requested pool id absent from the resolved pools counts as missing, but it is only
        // logged when verifyPool is set.
        val missingPoolIds = poolIds.filterNot(resolvedPoolIds::contains)
        if (verifyPool && missingPoolIds.isNotEmpty()) {
            Timber.e(
                "Award preview skipped missing pool config: poolIds=%s, awardCode=%s, sellId=%d",
                missingPoolIds.joinToString(","),
                code,
                sellId,
            )
        }
        // reduceOrNull gives null for an empty pool list, so no pools yields an empty Award.
        val poolAwards =
            pools.map { it.toAward() }.reduceOrNull { acc, award -> acc + award } ?: Award()
        Award(
            message = message,
            allies = allies,
            equips = equips,
            diamond = diamond,
            pvpDiamond = pvpDiamond,
            key = key,
            electric = electric,
            realMoney = realMoney,
            lotteryMoney = lotteryMoney,
            couponAlly = couponAlly,
            couponHero = couponHero,
            unlockList = unlockList,
            sellId = sellId,
            valid = valid,
        ) + poolAwards + findSellAward(sellId)
    }

    fun findSellAward(sellId: Int): Award {
        // A sellId of 0 means there is no sell, so it contributes nothing.
        if (sellId == 0) return Award()
        val configuredSell =
            SharedHolder.instance.core.sellPool.firstOrNull { it.id == sellId }
                ?.let { runCatching { it.toAward() }.getOrNull() }
        // A configured entry whose award is empty also falls through to the built-in awards.
        if (configuredSell != null && !configuredSell.isEmpty()) return configuredSell
        // Built-in awards for sells that have no usable config entry
        return when (sellId) {
            11001 ->
                Award(electric = 15, unlockList = listOf(11001))
            9610003 ->
                Award(key = 200, couponAlly = 100, electric = 6)
            9610004 ->
                Award(key = 800, couponAlly = 1000, electric = 30)
            9610005 ->
                Award(key = 1600, couponAlly = 2000, electric = 60)
            else -> Award()
        }
    }
}
