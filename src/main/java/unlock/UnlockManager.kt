/*
 * Decides whether unlock entries are satisfied. isUnlockMet returns true at once under the debug
 * free-camera flag or when initialLock is 0. Otherwise it ANDs checkCondition over every condition
 * type, and each check compares a stored preference, counter or manager value against the entry's
 * condition value. countUnlockedDraws applies this to a fixed block of entry ids. applyUnlock
 * writes the same "cc" preference key that the Code condition reads, so a claimed code later
 * satisfies that condition.
 */
package unlock

import app.battle.SharedHolder
import app.config2.TalentManager
import app.debug.DebugFlagStore
import app.pool.RewardManager
import app.quest.StatsTracker
import app.reward.VipManager
import app.save.PrefsStore
import app.state2.UiStateHolder
import app.tower.TowerBattleManager
import award.LorviDorManager
import com.pelsalio.core.model.Unlock

/**
 * 解锁条件工具
 */
object UnlockManager {

    /** 初始化时读取一次：首个条件为 DrawId 的解锁项对应的条件值 */
    val drawUnlockConditions: List<Int> = SharedHolder.instance.core.unlockPool
        .filter { it.conditionType.first() == QuestType.DrawId.id }
        .map { it.conditionNum.first() }

    /**
     * The index is an offset from unlockIdBase, so index 5 looks up unlock id 106.
     */
    fun getUnlockByOffset(index: Int): Unlock =
        SharedHolder.instance.core.getUnlockById(unlockIdBase + index)

    fun countUnlockedDraws(): Int {
        var num = 0
        // Checks 26 entries, ids 126 down to 101; the order does not affect the count.
        for (i in 25 downTo 0) {
            if (isUnlockMet(getUnlockByOffset(i))) num++
        }
        return num
    }

    fun isUnlockMet(unlock: Unlock): Boolean {
        // The debug flag or an initialLock of 0 bypasses every condition.
        if(DebugFlagStore.INSTANCE.getFreeCamera()||unlock.initialLock==0) return true
        // 构建每个条件的结果列表（条件值按需读取）
        val conditionResults = unlock.conditionType.mapIndexed { index, type ->
            checkCondition(type) { unlock.conditionNum[index] }
        }

        // AND语义：全部为true才通过（空列表返回true）
        return conditionResults.all { it }
    }
    /**
     * This reads the same key as the Age condition, with 0 as the default.
     */
    fun getGameProgress(): Int { return PrefsStore.getInt("k_)az${app.quest.QuestType.GAME_PROGRESS.code}_1", 0) }

    /**
     * The condition value comes as a lambda, so types such as Ad never read it, and an index with
     * no matching value is only touched when a check needs it.
     */
    private fun checkCondition(type: Int, conditionNum: () -> Int): Boolean {
        return when (type) {
            // Age：游戏进度不低于指定值
            QuestType.Age.id -> PrefsStore.getInt("k_)az${app.quest.QuestType.GAME_PROGRESS.code}_1") >= conditionNum()

            // LoginDay：登录天数
            QuestType.LoginDay.id -> StatsTracker.readStoredValue() >= conditionNum()

            // Tower：塔层数不低于指定值
            QuestType.Tower.id -> TowerBattleManager.maxTowerId.value >= conditionNum()

            // Talent：天赋总等级（所有天赋等级之和）
            QuestType.Talent.id -> TalentManager.getTalentLevels().values.sum() >= conditionNum()

            // Code：需要认领指定预留码
            QuestType.Code.id -> PrefsStore.getBoolean("cc${conditionNum()}")

            // VipLevel：VIP等级
            QuestType.VipLevel.id -> VipManager.currentVipLevel >= conditionNum()

            // GiftId：需要认领指定礼包ID
            QuestType.GiftId.id -> PrefsStore.getBoolean("qnxp0_${conditionNum()}")

            // Charge：条件值为0时要求计数为0，否则要求计数大于0
            QuestType.Charge.id -> {
                // A condition value of 0 requires a share count of at most 0, and any other value
                // requires at least one share, whatever the number.
                if (conditionNum() == 0) RewardManager.shareCount.value <= 0 else RewardManager.shareCount.value > 0
            }

            // Die：计数不低于指定值
            QuestType.Die.id -> PrefsStore.getInt("x98ip") >= conditionNum()

            // ElectricMoreOrEqual：分享次数 >= 指定值
            QuestType.ElectricMoreOrEqual.id -> RewardManager.shareCount.value >= conditionNum()

            // ElectricLess：分享次数 < 指定值
            QuestType.ElectricLess.id -> RewardManager.shareCount.value < conditionNum()

            // NoMoney：条件值 3 / 2 / 其他 分别读取不同计数，大于0即满足
            QuestType.NoMoney.id -> when (conditionNum()) {
                // Values 3 and 2 choose their own counters, and every other value falls through to
                // lo367p.
                3 -> PrefsStore.getInt("lo367pj33") > 0
                2 -> PrefsStore.getInt("lo88ip") > 0
                else -> PrefsStore.getInt("lo367p") > 0
            }

            // PvpDie：计数不低于指定值
            QuestType.PvpDie.id -> PrefsStore.getInt("lo52ip") >= conditionNum()

            // Ad（广告）
            QuestType.Ad.id -> RewardManager.extraCurrency.value > 0

            // DrawId：inx873_{数值} 已记录即满足
            QuestType.DrawId.id -> PrefsStore.getBoolean("inx873_${conditionNum()}")

            // Coupon：千位为1时读取 lo3mm9，否则读取 lo3mx1
            // 余下的三位数值除以10后作为所需次数
            QuestType.Coupon.id -> {
                // For 1250, isHigh is true and v is 250, so lo3mm9 must be at least 25. For 2250,
                // 2250 / 1000 is 2, so lo3mx1 is read against 25.
                val isHigh = (conditionNum() / 1000) == 1
                val v = conditionNum() % 1000
                if (isHigh) PrefsStore.getInt("lo3mm9") >= v / 10
                else PrefsStore.getInt("lo3mx1") >= v / 10
            }

            // DrawFailed：条件值为1时读取 sdi2jc99，否则读取 sdi2jc19，至少一次即满足
            QuestType.DrawFailed.id ->
                if (conditionNum() == 1) PrefsStore.getInt("sdi2jc99") >= 1
                else PrefsStore.getInt("sdi2jc19") >= 1

            else -> false
        }
    }

    fun reset() { }

    /**
     * 记录预留码已领取并更新相关状态
     *
     * @param codeIndex 预留码编号
     */
    suspend fun applyUnlock(codeIndex: Int) {
        ///领取的对应的奖励
        if(codeIndex in 10001..10011)
            // Codes 10001 to 10010 map to primary indices 1 to 10. Code 10011 falls in both
            // ranges, so it sets primary index 11 and secondary index 1. The !! throws if the
            // lookup yields null.
            RewardManager.primaryCodeStates[codeIndex-10000]!!.value=true
        if(codeIndex in 10011..10021)
            RewardManager.secondaryCodeStates[codeIndex-10010]!!.value=true
        // This is the key the Code condition reads, so unlocks that need this code pass from now
        // on.
        PrefsStore.putBoolean("cc$codeIndex", true)
        // The selection, auto battle and lock UI flags are all cleared, with the season unlock
        // recorded before the lock flag is released.
        UiStateHolder.selecting.value = false
        UiStateHolder.autoBattleState.value = false
        LorviDorManager.markSeasonUnlocked(codeIndex)
        UiStateHolder.locked.value = false
    }




}
