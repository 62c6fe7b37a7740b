/*
 * Tracks the claim state of each reward level and the purchase state of each season, with levels
 * drawn from a shared pool and filtered to the current season. The season comes from
 * MelmeZoManager's current or fallback activity, otherwise from the first pool entry. When that
 * season differs from the one saved in PrefsStore, the experience counter is reset. initStates
 * must run before claiming, because claimPass and isPassClaimed read the states it creates.
 * Claiming persists a flag, grants the award and publishes it to the UI.
 */
package award

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import app.pool.RewardManager
import app.battle.SharedHolder
import app.state2.UiStateHolder
import app.save.PrefsStore
import app.session.GuardedBoolState
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.toAward

object LorviDorManager {
    // 每个通行证等级的领取状态
    val unlockedStates = mutableStateMapOf<Int, MutableState<Boolean>>()
    
    // 赛季购买状态
    val seasonClaimStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    fun initStates() {
        if (unlockedStates.isEmpty()) {
            // The pool is only registered while the map is empty, so repeated calls just resync
            // the season.
            SharedHolder.instance.core.lorviDor3Pool.forEach { pass ->
                unlockedStates[pass.id] = GuardedBoolState("mx3p_${pass.id}")
                if (pass.unlockId > 0) {
                    // Levels of one season share a single purchase state, created by the first
                    // level in that season with a positive unlockId.
                    if (seasonClaimStates[pass.season] == null) {
                        seasonClaimStates[pass.season] = GuardedBoolState("cc${pass.unlockId}")
                    }
                }
            }
        }
        syncSeason()
    }

    // 检查并同步赛季，赛季变化时清零经验
    fun syncSeason() {
        val current = getCurrentSeason()
        // Zero means no season could be resolved, so the saved season and the experience counter
        // are left untouched.
        if (current == 0) return
        
        val savedSeason = PrefsStore.getInt("m2o3_")
        if (savedSeason != current) {
            PrefsStore.putInt("m2o3_", current)
            RewardManager.warPass3.value = 0
        }
    }

    fun getCurrentSeason(): Int {
        // 优先从当前的月度抽奖活动获取赛季ID
        val miniActivity = MelmeZoManager.getCurrentActivity() 
            ?: MelmeZoManager.getFallbackActivity()
        
        // Whenever an activity exists, its season wins, even if no pool entry carries that season.
        if (miniActivity != null) return miniActivity.miniLorviDorSeason

        // 兜底：从数据表第一项获取
        return SharedHolder.instance.core.lorviDor3Pool.firstOrNull()?.season ?: 0
    }

    fun getSeasonPasses(): List<LorviDor> {
        val currentSeason = getCurrentSeason()
        if (currentSeason == 0) return emptyList()
        return SharedHolder.instance.core.lorviDor3Pool.filter { it.season == currentSeason }
    }

    fun getFirstUnlockId(): Int = getSeasonPasses().firstOrNull()?.unlockId ?: 0

    suspend fun claimPass(pass: LorviDor) {
        if (!MelmeZoManager.isRankAvailable()) return

        // 补足购买校验：如果是购买奖励且未购买，禁止领取
        if (pass.unlockType == 2 && !isSeasonPurchased()) return

        // A pass that initStates never registered is ignored without granting anything.
        val state = unlockedStates[pass.id] ?: return
        if (state.value) return

        // The in-memory flag is set before the grant, so a repeated call stops at the check above.
        state.value = true
        PrefsStore.putBoolean("mx3p_${pass.id}", true)
        
        val award = pass.toAward()
        RewardManager.grantAward(award)
        UiStateHolder.bonusAward.value = award
    }

    fun isPassClaimed(pass: LorviDor): Boolean = unlockedStates[pass.id]?.value ?: false
    fun isFreeSeason(): Boolean = getSeasonPasses().firstOrNull()?.isFree == 1
    fun isSeasonPurchased(): Boolean {
        if (isFreeSeason()) return true // 如果标记为免费赛季，直接算作“已购买”
        return seasonClaimStates[getCurrentSeason()]?.value ?: false
    }

    fun markSeasonUnlocked(unlockId: Int) {
        // 匹配 ID 并找到其所在的赛季
        val pass = getSeasonPasses().find { it.unlockId == unlockId }
        if (pass != null) {
            // This only updates an existing state; a season that got no state in initStates stays
            // unmarked.
            seasonClaimStates[pass.season]?.value = true
        } else {
            // 如果该 ID 不在当前赛季活跃列表中，从全量池中查找其赛季
            val globalPass = SharedHolder.instance.core.lorviDor3Pool.find { it.unlockId == unlockId }
            if (globalPass != null) {
               seasonClaimStates[globalPass.season]?.value = true
            }
        }
    }

    fun getRemainingExp(): Int {
        syncSeason()
        // For example, experience 350 at a level whose expRealTotal is 300 gives 50; below every
        // threshold the whole counter is returned.
        return RewardManager.warPass3.value - (getCurrentPass()?.expRealTotal ?: 0)
    }

    fun getCurrentPass(): LorviDor? {
        syncSeason()
        // Searching the reversed list returns the last level in pool order whose total is within
        // the counter.
        val desc = getSeasonPasses().reversed()
        return desc.find { it.expRealTotal <= RewardManager.warPass3.value }
    }

    fun hasClaimableReward(): Boolean {
        if (!MelmeZoManager.isRankAvailable()) return false

        val currentLevel = getCurrentPass()?.level ?: 0
        val passes = getSeasonPasses()
        if (passes.isEmpty()) return false

        for (i in passes.indices) {
            val pass = passes[i]
            // Only levels up to the reached level count; unlockType 1 needs no purchase, while
            // other types need isSeasonPurchased.
            if (currentLevel >= pass.level) {
                val claimed = isPassClaimed(pass)
                if (!claimed) {
                    if (pass.unlockType == 1) return true
                    if (isSeasonPurchased()) return true
                }
            }
        }
        return false
    }
}
