/*
 * Tracks a season-based pass ladder: which season is current, which passes are claimed, and when
 * the player may move on to the next season. Each pass's threshold `expRealTotal` is compared
 * against `RewardManager.warPass`, and all passes come from the shared `lorviDorPool`.
 * `refreshClaimStates` must run before `claimPass` or `hasClaimablePass`, since those look up
 * `claimedStates` entries with `!!`. Claiming a pass grants its award and persists a flag under
 * "xxp_" plus the pass id, the same key `refreshClaimStates` reloads. Once every eligible pass in
 * the season is claimed, the season advances by one.
 */
package lorvidor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import app.battle.SharedHolder
import app.pool.RewardManager
import app.save.PrefsStore
import app.session.DataSyncer
import app.session.GuardedBoolState
import app.session.GuardedIntState
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.toAward

object LorviDorManager2 {

    /**
     * Keyed by pass id. `refreshClaimStates` fills it with one entry for each pass in the pool.
     */
    val claimedStates = mutableStateMapOf<Int, MutableState<Boolean>>()
    val currentSeason: GuardedIntState =
        GuardedIntState("ouo_", mutableIntStateOf(1))
    // Cycles to the next season, wrapping back to the first after the last one
    fun advanceSeason() {
        // `maxOf` throws on an empty pool.
        val maxSeason = SharedHolder.instance.core.lorviDorPool
            .maxOf { it.season }
        if (currentSeason.value >= maxSeason) {
            currentSeason.value = 1
        } else {
            currentSeason.value += 1
        }
    }
    fun getExpRemaining(): Int {
        // Uses the previous season's final pass total as the baseline for when no pass of the
        // current season has been reached yet.
        val prevExp = SharedHolder.instance.core.lorviDorPool
            .filter { it.season == getCurrentSeason() - 1 }
            .lastOrNull()?.expRealTotal ?: 0
        val currExp = findCurrentPass()?.expRealTotal ?: prevExp
        // Example: warPass 350 with current-season thresholds 100, 300 and 500 gives 350 - 300 =
        // 50.
        return RewardManager.warPass.value - currExp
    }
    fun findCurrentPass(): LorviDor? = SharedHolder.instance.core.lorviDorPool
        .findLast { it.expRealTotal <= RewardManager.warPass.value && it.season == getCurrentSeason() }
    fun getCurrentSeason(): Int = currentSeason.value
    fun isClaimed(pass: LorviDor): Boolean =
        claimedStates[pass.id]?.value ?: false
    suspend fun claimPass(pass: LorviDor) {
        // Throws if `refreshClaimStates` has not created this pass's entry.
        val claimedState = claimedStates[pass.id]!!
        if (claimedState.value) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_got))
            return
        }
        DataSyncer.publishLorviDor(pass)
        claimedState.value = true
        val prefKey = "xxp_${pass.id}"
        PrefsStore.putBoolean(prefKey, true)

        var award = pass.toAward()
        UiStateHolder.bonusAward.value = award
        RewardManager.grantAward(award)

        // Without the primary code for this season, only unlockType 1 passes count toward
        // finishing the season.
        val hasPrimary = RewardManager.primaryCodeStates[getCurrentSeason()]!!.value
        val eligiblePasses = if (hasPrimary) {
            SharedHolder.instance.core.lorviDorPool.filter { it.season == currentSeason.value }
        } else {
            SharedHolder.instance.core.lorviDorPool
                .filter { it.season == currentSeason.value }.filter { it.unlockType == 1 }
        }
        val claimStates = eligiblePasses.map { claimedStates[it.id]!! }
        val allClaimed = claimStates.all { it.value }
        if (!allClaimed) return

        val maxSeason = SharedHolder.instance.core.lorviDorPool.maxOf { it.season }
        // Unlike `advanceSeason`, this stops at the last season instead of wrapping back to the
        // first.
        if (currentSeason.value < maxSeason) {
            currentSeason.value += 1
            val nextPass = SharedHolder.instance.core.lorviDorPool
                .first { it.season == currentSeason.value }
            publishStatus("恭喜您已完成本赛季通行证，赛季已自动切换至${nextPass.seasonName}赛季")
        }
    }
    fun hasClaimablePass(): Boolean {
        val eligiblePasses = SharedHolder.instance.core.lorviDorPool
            .filter { it.season == getCurrentSeason() }
        if (eligiblePasses.isEmpty()) return false
        // With no reached pass, the id bound falls to 0.
        val currentPass = findCurrentPass()?.id ?: 0
        return eligiblePasses.any { pass ->
            pass.id <= currentPass && !isClaimed(pass) &&
                    (pass.unlockType != 2 || RewardManager.primaryCodeStates[getCurrentSeason()]!!.value)
        }
    }
    fun refreshClaimStates() {
        SharedHolder.instance.core.lorviDorPool.forEach { pass ->
            claimedStates[pass.id] = GuardedBoolState("xxp_${pass.id}")
        }
        val hasPrimary = RewardManager.primaryCodeStates[getCurrentSeason()]!!.value
        val eligiblePasses = if (hasPrimary) {
            SharedHolder.instance.core.lorviDorPool.filter { it.season == currentSeason.value }
        } else {
            SharedHolder.instance.core.lorviDorPool
                .filter { it.season == currentSeason.value }.filter { it.unlockType == 1 }
        }
        val claimStates = eligiblePasses.map { claimedStates[it.id]!! }
        val allClaimed = claimStates.all { it.value }
        // Advances at most one season per call, even if later seasons are also fully claimed.
        if (!allClaimed) return
        val maxSeason = SharedHolder.instance.core.lorviDorPool.maxOf { it.season }
        if (currentSeason.value < maxSeason) {
            currentSeason.value += 1
            val nextPass = SharedHolder.instance.core.lorviDorPool
                .first { it.season == currentSeason.value }
            publishStatus("恭喜您已完成本赛季通行证，赛季已自动切换至${nextPass.seasonName}赛季")
        }
    }
}
