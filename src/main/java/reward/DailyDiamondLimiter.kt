/*
 * Limits how many diamonds rewards can grant per day and keeps a per-map "claimed today" flag in
 * PrefsStore. The daily limit doubles when VipManager.isEffect35Unlocked is set. A guarded running
 * total tracks diamonds granted today. resetDaily clears that total, a call counter and every map
 * flag once the server day changes, so the capping and claim checks depend on it having run for
 * the current day.
 */
package reward

import app.battle.SharedHolder
import app.codec.TimeUtils
import app.reward.VipManager
import app.save.PrefsStore
import app.session.GuardedIntState
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.GameMap
import kotlin.math.max

/**
 * 每日钻石获取上限与地图每日领取标记
 */
object DailyDiamondLimiter {
    private val dailyResetCount = GuardedIntState("gckc")
    private val dailyDiamondTotal = GuardedIntState("lqz8")

    /**
     * 按每日上限截断奖励中的钻石：
     *   - 判定：今日累计 + award.diamond 是否超过上限
     *   - 超上限 → 仅对 diamond 截值（已解锁时同时给出一半的 extraDiamond），并提示一次 toast
     *   - 未超上限 → 累加今日钻石，原样返回 award
     */
    fun capDiamondAward(
        award: Award,
        toast: String = GameApp.instance.getWrapString(R.string.one_day_ending_diamond_limitation)
    ): Award {
        // 已解锁时每日上限翻倍
        val limit = if (VipManager.isEffect35Unlocked) {
            SharedHolder.instance.core.maxOneDayDiamondLimit * 2
        } else {
            SharedHolder.instance.core.maxOneDayDiamondLimit
        }
        // Example: limit 100, total 90, award 25 gives 115, so allowedLeft is 10, the total
        // becomes 100 and diamond becomes 10. An award that lands exactly on the limit takes the
        // else branch.
        val diamondAfter = award.diamond + dailyDiamondTotal.value
        val capped = if (diamondAfter > limit) {
            if (toast.isNotEmpty()) {
                publishStatus(toast)
            }
            // This goes negative if the total is already above the current limit, for example
            // after the doubled limit stops applying. max(0, …) below then grants zero.
            val allowedLeft = limit - dailyDiamondTotal.value
            dailyDiamondTotal.value = limit
            if (VipManager.isEffect35Unlocked) {
                // This replaces the award's extraDiamond rather than adding to it, and integer
                // division rounds down: 21 left gives 10.
                award.copy(diamond = max(0, allowedLeft), extraDiamond = max(0, allowedLeft / 2))
            } else {
                award.copy(diamond = max(0, allowedLeft))
            }
        } else {
            dailyDiamondTotal.value += award.diamond
            award
        }
        // The flag is written on every call, whether or not the award was capped.
        PrefsStore.putBoolean("ss31x", true)
        return capped
    }

    /** 今日已累计获得的钻石 */
    fun getDailyDiamondTotal(): GuardedIntState = dailyDiamondTotal

    /**
     * 重置今日计数，通过缓存重置时间和检查是否为不同日期来判断是否需要重置
     */
    fun resetDaily() {
        val timeValid = TimeUtils.isTimeValid()
        // Without a valid server time nothing is reset, so yesterday's totals and flags stay in
        // place.
        if (!timeValid) return
        if (!TimeUtils.isSameDay(PrefsStore.getLong("1cxk"), TimeUtils.getServerTimeMillis())) {
            PrefsStore.putLong("1cxk", TimeUtils.getServerTimeMillis())
            dailyResetCount.value = 0
            dailyDiamondTotal.value = 0
            // Only maps currently in mapPool have their claim flag cleared.
            SharedHolder.instance.core.mapPool.forEach { map ->
                PrefsStore.putBoolean("jsla*#_${map.id}", false)
            }
        }
    }

    /** 该地图今日是否已领取过 */
    fun isMapClaimed(map: GameMap): Boolean =
        PrefsStore.getBoolean("jsla*#_${map.id}")

    /** 标记该地图今日已领取 */
    fun markMapClaimed(map: GameMap) {
        PrefsStore.putBoolean("jsla*#_${map.id}", true)
    }

    fun runAfterReset(callback: () -> Unit) {
        resetDaily()
        // The counter is zeroed only on a day change, so it counts calls made since the last
        // reset.
        dailyResetCount.value = dailyResetCount.value + 1
        callback()
    }
}
