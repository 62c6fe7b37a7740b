package com.pelsalio.core.model

/**
 * Config row for one draw entry; rate is a Double, pool holds a pool id.
 */
data class DrawItem (
    override val id: Int = 0,
    //抽卡类型
    val type: Int = 0,
    //品质
    val quality: Int = 0,
    //卡类型
    val cardType: Int = 0,
    //概率
    val rate: Double = 0.0,
    //卡池id
    val pool: Int = 0,

): ConfigData
