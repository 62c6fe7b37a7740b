package com.pelsalio.core.model

/** 任务等级表 */
data class Mission(
    override val id: Int = 0,
    val level: Int = 0,
    val levelLimit: Int = 0,
    val exp: Int = 0,
    val expTotal: Int = 0,
    val expRealTotal: Int = 0,
    val reward: Int = 0,
    val chestPic: String = ""
) : ConfigData
