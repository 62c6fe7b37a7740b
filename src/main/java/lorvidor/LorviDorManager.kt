/*
 * Tracks claimed rewards and the current season for the passes in lorviDor2Pool. Each pass id maps
 * to a GuardedBoolState stored under "xx2p_" plus the id, and the season is a GuardedIntState that
 * starts at 1. initRewardStates must run first, because claimAward and the season checks use !! on
 * that map. After a claim, or at init, the season moves up by one once every required pass of the
 * current season is claimed.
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
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.LorviDor
import com.pelsalio.core.model.toAward

object LorviDorManager {

    public val rewardClaimedStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    /**
     * Holds the season the pool is filtered by. The season-advance checks, cycleSeason and
     * getRemainingExp all change or read it.
     */
    private val currentSeason = GuardedIntState("ou2o_", mutableIntStateOf(1))

    public fun initRewardStates() {

        SharedHolder.instance.core.lorviDor2Pool.forEach { lorviDor ->
            rewardClaimedStates[lorviDor.id] = GuardedBoolState("xx2p_" + lorviDor.id)
        }

        // When the current season has no secondaryCodeStates entry, this throws. If that flag is
        // true, every pass in the season is required; if it is false, only passes with unlockType
        // 1 are required.
        val requiredPasses = if (RewardManager.secondaryCodeStates[getCurrentSeason()]!!.value) {
            SharedHolder.instance.core.lorviDor2Pool.filter { it.season == currentSeason.value }
        } else {
            SharedHolder.instance.core.lorviDor2Pool.filter { it.season == currentSeason.value }.filter {
                it.unlockType == 1
            }
        }

        // forEach is inline, so this return leaves initRewardStates at the first unclaimed pass.
        // An empty required list never returns here, so the season still moves up.
        requiredPasses.map { rewardClaimedStates[it.id]!! }.forEach { state ->
            if (!state.value) return
        }
        val currentSeasonValue = currentSeason.value
        // maxBy throws if the pool is empty. The season does not move past the highest season in
        // the pool.
        val lastSeason = SharedHolder.instance.core.lorviDor2Pool.maxBy { it.season }.season
        if (currentSeasonValue < lastSeason) {
            currentSeason.value = currentSeason.value + 1

            SharedHolder.instance.core.lorviDor2Pool.first { it.season == currentSeason.value }.let {
                publishStatus("恭喜您已完成本赛季通行证，赛季已自动切换至${it.seasonName}赛季")
            }
        }
    }

    suspend fun claimAward(pass: LorviDor) {
        // A second claim of the same pass only posts the already_got status and grants nothing.
        if (!rewardClaimedStates[pass.id]!!.value) {

            DataSyncer.publishLorviDorTwo(pass)
            rewardClaimedStates[pass.id]!!.value = true

            // The pass is marked claimed in memory and in prefs before the award is granted.
            PrefsStore.putBoolean("xx2p_" + pass.id, true)
            val award = pass.toAward()
            UiStateHolder.bonusAward.value = award

            RewardManager.grantAward(award)

            (if (RewardManager.secondaryCodeStates[getCurrentSeason()]!!.value) {
                SharedHolder.instance.core.lorviDor2Pool.filter { it.season == currentSeason.value }
            } else {
                SharedHolder.instance.core.lorviDor2Pool.filter { it.season == currentSeason.value }.filter {
                    it.unlockType == 1
                }
            }).map { rewardClaimedStates[it.id]!! }.forEach { state ->

                if (!state.value) return
            }
            if (currentSeason.value < SharedHolder.instance.core.lorviDor2Pool.maxBy { it.season }.season) {
                currentSeason.value = currentSeason.value + 1

                SharedHolder.instance.core.lorviDor2Pool.first { it.season == currentSeason.value }.let {
                    publishStatus("恭喜您已完成本赛季通行证，赛季已自动切换至${it.seasonName}赛季")
                }
            }
        } else {
            publishStatus(GameApp.instance.getWrapString(AppResources.string.already_got))
        }
    }

    public fun getCurrentSeason() = currentSeason.value

    /**
     * Returns the last pass in the current season whose expRealTotal is at most warPass2. With
     * totals 100, 200 and 300 and warPass2 at 250, this is the 200 pass.
     */
    public fun findCurrentPass(): LorviDor? {
        return SharedHolder.instance.core.lorviDor2Pool.findLast {
            it.expRealTotal <= RewardManager.warPass2.value && it.season == currentSeason.value
        }
    }

    public fun hasClaimablePass(): Boolean {
        val validPasses = SharedHolder.instance.core.lorviDor2Pool.filter { it.season == getCurrentSeason() }
        if (validPasses.isEmpty()) return false

        return validPasses.any { pass ->

            findCurrentPass()?.id ?: 0 >= pass.id && !isCheated(pass) &&
                    (pass.unlockType != 2 || RewardManager.secondaryCodeStates[getCurrentSeason()]!!.value)
        }
    }

    public fun isCheated(cheat: LorviDor): Boolean {
        // An id with no state counts as unclaimed.
        return rewardClaimedStates[cheat.id]?.value ?: false
    }

    public fun cycleSeason() {
        val maxSeason = SharedHolder.instance.core.lorviDor2Pool.maxBy { it.season }.season
        // With a highest season of 3, season 3 wraps to 1 and seasons 1 and 2 step up by one.
        if (currentSeason.value >= maxSeason) {
            currentSeason.value = 1
        } else {
            currentSeason.value++
        }
    }

    /**
     * With warPass2 at 250 and a reached pass total of 200, this gives 50. If no pass is reached,
     * it subtracts the last total of the previous season, or 0 in season 1.
     */
    public fun getRemainingExp(): Int {
        val lastSeason = currentSeason.value - 1
        val lastSeasonMax = SharedHolder.instance.core.lorviDor2Pool.filter { it.season == lastSeason }.lastOrNull()?.expRealTotal ?: 0

        val maxExp = RewardManager.warPass2.value
        return maxExp - (findCurrentPass()?.expRealTotal ?: lastSeasonMax)
    }
}
