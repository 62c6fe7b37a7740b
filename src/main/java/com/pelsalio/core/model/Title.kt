package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.math.min

/**
 * 称号数据（仅 id 参与序列化）
 * 
 * @param id 称号ID
 * @param name 称号名称
 * @param level 等级
 * @param conditionType 条件类型列表
 * @param conditionNum 条件数值列表（首个元素为该级所需经验值）
 * @param reward 奖励
 * @param desc 描述
 */
@Serializable
data class Title(
    override val id: Int = 0,
    @Transient
    val name: String = "",
    @Transient
    val level: Int = 0,
    @Transient
    val conditionType: List<Int> = emptyList(),
    @Transient
    val conditionNum: List<Int> = emptyList(),
    @Transient
    val reward: Int = 0,
    @Transient
    val desc: String = ""
) : ConfigData {
    
    companion object {
        /**
         * 从全局称号池中获取指定下标称号所需经验值
         * @param level 称号池下标
         * @return 经验值（如果找不到则返回0）
         */
        fun getLevelExp(level: Int): Int {
            return getLevelExp(GameCore.instance.titlePool, level)
        }
        
        internal fun getLevelExp(pool: List<Title>, level: Int): Int {
            // An out-of-range index or an empty conditionNum yields 0.
            return pool.getOrNull(level)?.conditionNum?.firstOrNull() ?: 0
        }
        
        /**
         * 获取前 level 个称号所需经验值之和
         * @param level 当前等级
         * @return 累计经验值（level 为 0 时返回0）
         */
        fun getPreLevelExt(level: Int): Int {
            // Unlike getLevelExp, this throws if a taken title has an empty conditionNum; a level
            // past the pool size sums the whole pool.
            return GameCore.instance.titlePool.take(level).sumOf { it.conditionNum.first() }
        }
            
        /**
         * 根据经验值计算称号等级
         * @param exp 当前经验值
         * @return 称号等级（如果exp < 第1级所需经验则返回0）
         */
        fun getTitleLevel(exp: Int): Int {
            val pool = GameCore.instance.titlePool
            // Throws on an empty pool.
            val maxLevel = pool.last().level
            // 如果经验值小于第一级所需经验
            if (exp < pool.first().conditionNum.first()) return 0
            var totalExp = 0
            for (i in 1..maxLevel) {
                totalExp = pool.take(i).sumOf { it.conditionNum.first() }
                if (exp < totalExp) {
                    // Level is the count of titles whose running exp total is reached, e.g.
                    // thresholds 10, 20, 30 with exp 25 give sums 10 then 30, so level 1.
                    return min(maxLevel, i - 1)
                }
            }
            return maxLevel
        }
    }
}
