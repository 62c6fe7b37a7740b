/*
 * Keeps one claim flag per mission in a map keyed by mission id, and answers reward questions over
 * the core mission pool by position. The flags are created lazily. isClaimed and claimReward fill
 * the map the first time it is empty. Each flag is a GuardedBoolState under the "x3xmm_" key for
 * that id. claimReward sets the flag, saves it to PrefsStore, shows the award in UI state and then
 * grants it. hasClaimableReward and firstPendingIndex walk pool indices using QuestManager's
 * sorted tasks for each index.
 */
package quest

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import app.battle.SharedHolder
import app.pool.getMissionAward
import app.pool.RewardManager
import app.quest.QuestManager
import app.save.PrefsStore
import app.session.GuardedBoolState
import app.state2.UiStateHolder
import unlock.UnlockManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Mission

object MissionRewards {

    val claimStates = mutableStateMapOf<Int, MutableState<Boolean>>()

    fun missionAt(index: Int): Mission =
        SharedHolder.instance.core.missionPool[index]

    fun isSpecialUnlocked(): Boolean {
        val unlock = SharedHolder.instance.core.getUnlockById(10)
        return UnlockManager.isUnlockMet(unlock)
    }

    fun isClaimed(index: Int): Boolean {
        // Registered on first use, as nothing else starts them.
        if (claimStates.isEmpty()) initClaimStates()
        // The index is turned into a mission id before lookup, and an id with no entry reads as
        // unclaimed.
        return claimStates[missionAt(index).id]?.value == true
    }

    suspend fun claimReward(mission: Mission) {
        if (claimStates.isEmpty()) initClaimStates()
        // The !! throws if the map was filled before this mission was in the pool.
        val claimState = claimStates[mission.id]!!
        if (claimState.value) {
            publishStatus(GameApp.instance.getWrapString(R.string.already_got))
            return
        }
        // The flag is set before the award is granted, so a second call returns at the already-got
        // check.
        claimState.value = true
        PrefsStore.putBoolean("x3xmm_${mission.id}", true)
        val award = mission.getMissionAward()
        UiStateHolder.bonusAward.value = award
        RewardManager.grantAward(award)
    }

    fun hasClaimableReward(): Boolean {
        // A mission whose tasks are all done and whose reward is not yet claimed
        val hasMissionRewardClaimable = SharedHolder.instance.core.missionPool.mapIndexed { i, _ ->
            val tasks = QuestManager.getSortedNewTasks(i)
            // An empty task list counts as not done, so a mission with no tasks never makes a
            // reward claimable.
            val allDone = tasks.isNotEmpty() && tasks.all { it.done }
            allDone && !isClaimed(i)
        }.any { it }

        // A completed task that has not been opened yet
        val hasAchClaimable = QuestManager.newTasks.any {
            QuestManager.isTaskCompleted(it) && !it.opened
        }

        return hasMissionRewardClaimable || hasAchClaimable
    }

    fun firstPendingIndex(): Int {
        val pool = SharedHolder.instance.core.missionPool
        return pool.indices.firstOrNull { i ->
            val tasks = QuestManager.getSortedNewTasks(i)
            tasks.isNotEmpty() && tasks.all { it.done } && !isClaimed(i)
        } ?: 9999
    }

    fun initClaimStates() {
        SharedHolder.instance.core.missionPool.forEach {
            // This is the same key that claimReward writes to PrefsStore.
            claimStates[it.id] = GuardedBoolState("x3xmm_${it.id}")
        }
    }
}
