/*
 * Tracks which draw-pool entries the player has claimed and hands out their rewards, one at a time
 * or all at once. The number of claimable entries comes from the coupon total. Per-entry claimed
 * flags sit in a map of GuardedBoolState that is filled on first use. gainAllAwards runs drawAward
 * with granting and publishing switched off, then grants the summed award once.
 */
package app.reward

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.battle.SharedHolder
import app.pool.RewardManager
import app.session.DataSyncer
import app.session.GuardedBoolState
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.AppWrapper
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.DrawAward
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.delay
import kotlin.math.min

object DrawManager {
    // 可领取数量：每 100 点一档，不超过奖池大小
    val drawCount: Int get() {
        val totalConfigCount = SharedHolder.instance.core.drawAwardPool.size
        val bought = RewardManager.couponPack.value / 100
        // With couponPack at 350 and a pool of 5 entries, bought is 3, so three entries are
        // claimable; integer division drops the remainder.
        return min(bought, totalConfigCount)
    }

    val gainAllVisible = mutableStateOf(false)

    // 抽奖奖励状态：Map<DrawId, State>
    private val drawCheatStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    fun initCheatStates() {
        SharedHolder.instance.core.drawAwardPool.forEach {
            drawCheatStates[it.id] = GuardedBoolState("1xxp_${it.id}")
        }
    }

    fun isAwardGot(cheat: DrawAward): Boolean {
        // Registered on first use, as nothing else starts them.
        if (drawCheatStates.isEmpty()) initCheatStates()
        // The entry must come from drawAwardPool, because the lookup asserts that its state
        // exists.
        return drawCheatStates[cheat.id]!!.value
    }

    suspend fun drawAward(
        cheat: DrawAward,
        supported: Boolean = true,
        cloud: Boolean = true,
    ): Award? {
        if (drawCheatStates.isEmpty()) initCheatStates()
        val state = drawCheatStates[cheat.id]!!
        if (state.value) {
            // 已领取
            publishStatus(AppWrapper.getString(R.string.already_got))
            return null
        }
        if (cloud) {
            DataSyncer.publishDrawAward(cheat)
        }
        // The flag is set before the award is built, so later calls, including the gainAllAwards
        // loop, treat the entry as claimed.
        state.value = true
        val pool = SharedHolder.instance.core.getPoolById(cheat.reward)
        val award = pool.toAward()
        // When supported is false the award is only returned, and the caller must show and grant
        // it.
        if (supported) {
            UiStateHolder.bonusAward.value = award
            RewardManager.grantAward(award)
        }
        return award
    }

    suspend fun gainAllAwards() {
        val lines = mutableListOf<String>()
        UiStateHolder.message.value = GameApp.instance.getWrapString(R.string.gain_all_tips)
        val pool = SharedHolder.instance.core.drawAwardPool
        var total = Award()
        var needCloud = true
        for (i in 0 until drawCount) {
            if (isAwardGot(pool[i])) {
                continue
            }
            // Publishing happens only once, for the first unclaimed entry in the loop, and every
            // drawAward call below is told not to publish again.
            if (needCloud) {
                DataSyncer.publishDrawAward(pool[i])
                needCloud = false
            }
            val award = drawAward(pool[i], supported = false, cloud = false)
            if (award != null) {
                total += award
                total = total.merge()
                // Each new line goes to the front, so the latest claim appears directly under the
                // tip text.
                lines.add(0, GameApp.instance.getWrapString(R.string.gain_draw_tips, pool[i].level))
                UiStateHolder.message.value = GameApp.instance.getWrapString(R.string.gain_all_tips) + "\n" + lines.joinToString("\n")
                delay(1)
            }
        }
        RewardManager.grantAward(total)
        UiStateHolder.bonusAward.value = total
        delay(500)
        UiStateHolder.message.value = null
    }

    const val PERCENT_SCALE = 100
}
