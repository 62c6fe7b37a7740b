/*
 * One draw-award config row; data class equality compares every field.
 */
package com.pelsalio.core.model

data class DrawAward (
    override val id: Int = 0,
    //抽奖次数
    val level: Int = 0,

    //条件数
    val conditionNum: Int = 0,

    //奖励
    val reward: Int = 0,

    ): ConfigData
