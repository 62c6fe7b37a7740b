/*
 * Immutable draw-type config row whose fields all default to zero.
 */
package com.pelsalio.core.model

data class DrawType (
    override val id: Int = 0,
    //抽奖类型
    val type: Int = 0,
    //消耗
    val cost: Int = 0,

    //抽卡数
    val drawNum: Int = 0,
    //奖励id
    val drawReward: Int = 0,

    ): ConfigData
