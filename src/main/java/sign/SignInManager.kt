/*
 * Tracks which daily sign-in rewards have been claimed and grants them. Each sign id in the shared
 * sign pool maps to a boolean state persisted under a "mq1m_"-prefixed key. The first call to any
 * public method fills that map, so callers need no separate setup. Claiming checks the map and the
 * stored day count, then marks, persists and grants the reward. Paging uses the number of claimed
 * entries to choose a window of thirty.
 */
package sign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import app.battle.SharedHolder
import app.pool.RewardManager
import app.quest.StatsTracker
import app.save.PrefsStore
import app.session.GuardedBoolState
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Sign
import com.pelsalio.core.model.toAward
import kotlin.math.min

/**
 * 每日签到奖励管理，支持领奖、翻页与状态初始化
 */
object SignInManager {
    private val signStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    /**
     * 领取签到
     */
    suspend fun claimAward(sign: Sign) {
        if (signStates.isEmpty()) initSignStates()
        // The sign must come from the sign pool; an id missing from the map makes this lookup
        // throw.
        val state = signStates[sign.id]!!
        if (state.value) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_got))
            return
        }
        // 检查天数是否足够
        if (StatsTracker.readStoredValue() < sign.day) {
            publishStatus(GameApp.instance.getWrapString(R.string.not_enough_day))
        } else {
            state.value = true
            PrefsStore.putBoolean("mq1m_${sign.id}", true)
            val award = sign.toAward()
            UiStateHolder.bonusAward.value = award
            RewardManager.grantAward(award)
        }
    }

    /**
     * 获取页面签到
     */
    fun getSignPage(): List<Sign> {
        // Registered on first use, as nothing else starts them.
        if (signStates.isEmpty()) initSignStates()
        var index = signStates.values.count { it.value }
        val signPool = SharedHolder.instance.core.signPool
        // With 45 claimed, 45 / 30 * 30 gives 30, so entries 30 to 59 are shown, fewer if the pool
        // ends sooner. Once every entry is claimed, the final thirty stay on screen.
        index = if (index == signPool.size) signPool.size - 30
        else index / 30 * 30
        return signPool.subList(index, min(index + 30, signPool.size))
    }

    /**
     * 初始化
     */
    fun initSignStates() {
        SharedHolder.instance.core.signPool.forEach { mission ->
            //任务与id对应
            signStates[mission.id] = GuardedBoolState("mq1m_${mission.id}")
        }
    }

    fun isSigned(mission: Sign): Boolean {
        if (signStates.isEmpty()) initSignStates()
        // Ids that are not in the pool count as unsigned.
        return signStates[mission.id]?.value ?: false
    }
}
