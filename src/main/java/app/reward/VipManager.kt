/*
 * Derives the player's VIP level from the share count and answers which VIP effects that level has
 * reached, by scanning the vipPool entries at or below it. Every lookup recomputes the level, so
 * the results follow shareCount as it changes. Per-entry unlock flags sit in a map of
 * GuardedBoolState that is filled on first use. unlockVip publishes the entry, marks it, and then
 * shows and grants its award if it has one.
 */
package app.reward

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import app.battle.SharedHolder
import app.pool.RewardManager
import app.session.DataSyncer
import app.session.GuardedBoolState
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.AppWrapper
import com.pelsalio.core.model.Vip
import com.pelsalio.core.model.toAward

/** VIP 奖励状态管理器 */
object VipManager {
    val currentVipLevel: Int get() {
        if (RewardManager.shareCount.value == 0) return 0
        // Takes the last entry whose num the count has reached. With nums 1, 5 and 10 at levels 1,
        // 2 and 3, a count of 7 gives level 2. That entry is the highest one only when vipPool is
        // sorted by num.
        return SharedHolder.instance.core.vipPool.findLast { it.num <= RewardManager.shareCount.value }
            ?.level ?: SharedHolder.instance.core.vipPool.last().level
    }

    val currentVip: Vip get() {
        // Unlike the level, this falls back to the first entry when no threshold is reached,
        // including when the share count is zero.
        return SharedHolder.instance.core.vipPool.findLast { it.num <= RewardManager.shareCount.value }
            ?: SharedHolder.instance.core.vipPool.first()
    }

    /** 商店刷新费用 */
    val refreshShopCost2: Int get() {
        val vipLevel = currentVipLevel
        // Refreshes cost nothing once the level reaches that of the first entry with effect type
        // 34. vipPool must contain such an entry, or first throws.
        return if (vipLevel >= SharedHolder.instance.core.vipPool.first { it.effectType == 34 }.level) {
            // 高VIP免费，低VIP收费
            0
        } else {
            SharedHolder.instance.core.refreshShopCost
        }
    }

    /** 求和已达到的 VIP 等级中效果类型 31 的效果数值 */
    fun sumEffect31(): Int {
        return SharedHolder.instance.core.vipPool.filter {
            it.level <= currentVipLevel
        }.filter {vip ->
            vip.effectType == 31
        }.sumOf {
            it.effectNum
        }
    }

    /** 求和已达到的 VIP 等级中效果类型 44 的效果数值 */
    fun sumEffect44(): Int {
        return SharedHolder.instance.core.vipPool.filter {
            it.level <= currentVipLevel
        }.filter {vip ->
            vip.effectType == 44
        }.sumOf {
            it.effectNum
        }
    }

    /** 每日商店刷新上限 */
    val dailyRefreshTotal: Int get() {
        val dailyShopRefreshCount = SharedHolder.instance.core.dailyShopRefreshCount
        val extra = SharedHolder.instance.core.vipPool.filter {
            it.level <= currentVipLevel
        }.filter { vip ->
            vip.effectType == 32
        }.sumOf {
            it.effectNum
        }
        // With a base of 3 and reached type 32 entries worth 1 and 2, the daily limit is 6.
        return dailyShopRefreshCount + extra
    }

    val isEffect33Maxed: Boolean get() =
        SharedHolder.instance.core.vipPool.first { it.effectType == 33 && it.effectNum == 10 }.level <= currentVipLevel

    val isEffect39Unlocked: Boolean get() =
        SharedHolder.instance.core.vipPool.first { it.effectType == 39 }.level <= currentVipLevel

    val isEffect35Unlocked: Boolean get() =
        currentVipLevel >= SharedHolder.instance.core.vipPool.first { it.effectType == 35 }.level

    val isEffect37Unlocked: Boolean get() {
        // When no entry has type 37, the level is compared against 999 instead of throwing, as the
        // other checks would.
        return currentVipLevel >= (SharedHolder.instance.core.vipPool.find { it.effectType == 37 }?.level?: 999)
    }

    // VIP 奖励状态：Map<VipId, State>
    private val vipStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    fun initVipStates() {
        SharedHolder.instance.core.vipPool.forEach {
            vipStates[it.id] = GuardedBoolState("1p_${it.id}")
        }
    }

    /** Registers the states on first use, as nothing else starts them. */
    private fun ensureVipStates() {
        if (vipStates.isEmpty()) initVipStates()
    }

    fun isVipGot(cheat: Vip): Boolean {
        ensureVipStates()
        return vipStates[cheat.id]!!.value
    }

    /** 开启 VIP 效果 */
    suspend fun unlockVip(cheat: Vip) {
        ensureVipStates()
        // The entry must be in vipPool, because its state is looked up with a non-null assertion.
        val state = vipStates[cheat.id]!!
        if (state.value) {
            // 已领取
            publishStatus(AppWrapper.getString(R.string.already_got))
            return
        }
        // The entry is published before it is marked. An entry whose award is empty only reports
        // success and grants nothing.
        DataSyncer.publishVip(cheat)
        state.value = true
        val award = cheat.toAward()
        if (award.isEmpty()) {
            publishStatus(AppWrapper.getString(R.string.unlock_success))
            return
        }
        UiStateHolder.bonusAward.value = award
        RewardManager.grantAward(award)
    }

    val hasSpecialAlly: Boolean get() {
        return SharedHolder.instance.allyManager.data.any { it.mainId == 1182 }
    }
}
