/*
 * Keeps each talent's level in a Compose snapshot map keyed by mainId, and loads and saves that
 * map in PrefsStore under a single key. Unlock checks and page counts combine these levels with
 * the shared talent pool from SharedHolder. upgradeTalent raises a level and saves it at once,
 * then records stats and milestone events on the main thread. Until loadTalentLevels runs, the map
 * is empty and every level reads as 0.
 */
package app.config2

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.battle.SharedHolder
import app.quest.StatsTracker
import app.save.PrefsStore
import app.session.DataSyncer
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Talent
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import pvp.ItemIdLists
import report.EventTracker
import kotlin.math.max

object TalentManager {

    /**
     * 天赋数据
     */
    private val talentLevels = mutableStateMapOf<Int, Int>()

    /**
     * 检查天赋升级条件
     * @param scroll 天赋
     * @return Pair<Boolean, String> 第一个值表示条件是否未满足（即是否锁定），第二个值表示条件描述
     */
    fun checkCondition(scroll: Talent): Pair<Boolean, String> {
        return when (scroll.conditionType) {
            0 -> false to ""  // 无条件
            100 -> { // 前置天赋限制
                val requiredLevel = scroll.conditionNum
                // first throws if there is no talent of the same type in the same column one row
                // earlier; a talent at position [3, 2] depends on the one at [2, 2].
                val prerequisiteTalent = SharedHolder.instance.core.talentPool.first { 
                    it.type == scroll.type && 
                    it.position.first() == scroll.position.first() - 1 && 
                    it.position[1] == scroll.position[1] 
                 }
                val currentLevel = talentLevels[prerequisiteTalent.mainId] ?: 0
                val isLocked = currentLevel < requiredLevel
                isLocked to GameApp.instance.getWrapString(R.string.talent_condition1, requiredLevel)
            }
            200 -> { // 天赋总数限制
                val requiredCount = scroll.conditionNum
                // The total comes from the previous page (type - 1), so a page-3 talent is gated
                // by the levels spent on page 2.
                val actualCount = sumLevelsOfType(scroll.type - 1)
                val isLocked = actualCount < requiredCount
                isLocked to GameApp.instance.getWrapString(R.string.talent_condition2, requiredCount)
            }
            else -> false to GameApp.instance.getWrapString(R.string.talent_condition3, scroll.conditionNum)
        }
    }

    /**
     * 获取当前已拥有的天赋等级（仅限指定ID列表中的天赋）
     */
    fun getActiveTalentLevels(): Map<Int, Int> {
        val filtered = talentLevels.filter { it.value > 0 }
        return filtered.filter {
            it.key in ItemIdLists.getIds() || it.key in ItemIdLists.getExtraIds()
        }
    }

    /**
     * 获取天赋等级表
     */
    fun getTalentLevels(): SnapshotStateMap<Int, Int> = talentLevels

    /**
     * 获取指定天赋页所有天赋的总等级数
     * @param type 指定天赋页
     * @return Int 总等级数
     */
    fun sumLevelsOfType(type: Int): Int {
        val allTalents = SharedHolder.instance.core.talentPool
        // The pool holds one entry per mainId and level (see the lookup in upgradeTalent), so
        // keeping only level 1 counts each talent once.
        val filteredTalents = allTalents.filter { it.type == type && it.level == 1 }
        val sum1 = filteredTalents.sumOf { talentLevels[it.mainId] ?: 0 }
        return sum1
    }

    /**
     * 获取天赋页数
     * @return Int 总页数
     */
    fun computeTalentPageCount(): Int {
        // 先计算所有天赋的最大页面索引
        val maxPageIndex = SharedHolder.instance.core.talentPool.maxOf { it.type }
        
        // i = 0 is skipped, so the first check is on page 2, which returns 2 when locked. With
        // four pages, if page 2 passes and page 3 is below the threshold, the loop returns 3.
        for (i in 0 until maxPageIndex) {
            // 每次检查下一页（i+1）是否解锁
            if (i != 0 && sumLevelsOfType(i + 1) < SharedHolder.instance.core.unlockTalentPageLevel) {
                // 至少返回2页
                return max(2, i + 1)
            }
        }
        
        // 所有页面都解锁了，返回实际页数
        val actualMaxIndex = SharedHolder.instance.core.talentPool.maxOf { it.type }
        // If no check fails, this is the largest type, never less than 2.
        return max(2, actualMaxIndex) // 至少2页
    }

    /**
     * 加载天赋数据
     */
    fun loadTalentLevels() {
        // Clearing first drops any level that is not in the stored map.
        talentLevels.clear()
        talentLevels.putAll(
            PrefsStore.getMap("bb", Int.serializer(), Int.serializer())
        )
    }

    /**
     * 保存天赋数据
     */
    fun saveTalentLevels() {
        PrefsStore.putMap("bb", talentLevels, Int.serializer(), Int.serializer())
    }

    suspend fun upgradeTalent(talent: Talent): Talent? {
        DataSyncer.publishTalent(talent)
        // 读取当前等级
        val level = talentLevels[talent.mainId] ?: 0
        // 触发升级音效
        GameCore.instance.onBattleEffect(SoundEffect.UpgradeTalent)
        // 更新本地缓存并持久化
        talentLevels[talent.mainId] = level + 1
        // The new level is saved before the stats coroutine runs or the pool is searched.
        saveTalentLevels()
        // 在主线程处理升级后的统计
        GameApp.globalScope.launch(Dispatchers.Main) {
            StatsTracker.recordTalentUp(level + 1)
            val sum = getTalentLevels().values.sum()
            // A total of 30 always reports because it is above 10 and a multiple of 10; a total of
            // 10 reports only if TierLimits lists it.
            if (TierLimits.getTierLimits().contains(sum) || (sum > 10 && sum % 10 == 0)) {
                // 等级事件上报
                EventTracker.reportLevelEvent(sum)
            }
        }
        // 下面是为了拿到升级后的 Talent
        val allTalents = SharedHolder.instance.core.talentPool
        // The result is null when the pool has no entry at the new level, yet the incremented
        // level stays saved.
        return allTalents.firstOrNull { it.mainId == talent.mainId && it.level == level + 1 }
    }
}
