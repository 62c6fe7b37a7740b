/*
 * Holds a draw-pool config row whose parallel lists describe entries by index; split turns it into
 * one single-entry Pool per index, each keeping id and totalNum.
 */
package com.pelsalio.core.model

/**
 * 抽池配置表
 */
data class Pool(
    override val id: Int = 0,
    val type: List<Int>,
    val pool: List<Int>,
    val num: List<Int>,
    val rate: List<Int>,
    val quality: List<Int>,
    val enumNum: List<Int>,
    val totalNum: Int
) : ConfigData {
    /**
     * 将单个Pool拆分为多个子Pool（每个子Pool只包含一个概率项）
     */
    fun split(): List<Pool> {
        val result = mutableListOf<Pool>()
        // Count comes from pool, so type, num and enumNum must be at least as long; a shorter rate
        // or quality gives 0, e.g. three pools with two rates make the third sub-pool's rate 0.
        val size = pool.size
        
        repeat(size) { index ->
            val subPool = Pool(
                id = id,
                type = listOf(type[index]),
                pool = listOf(pool[index]),
                num = listOf(num[index]),
                enumNum = listOf(enumNum[index]),
                totalNum = totalNum,
                rate = listOf(rate.getOrElse(index) { 0 }),
                quality = listOf(quality.getOrElse(index) { 0 })
            )
            result.add(subPool)
        }
        
        return result
    }
}
