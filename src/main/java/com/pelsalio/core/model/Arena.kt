package com.pelsalio.core.model

/** 每日挑战表 */
data class Arena(
    override val id: Int = 0,
    /** 第X天 */
    val day: Int = 0,
    /** 挑战类型 */
    val type: List<Int> = emptyList(),
    /** 描述 */
    val desc: String = "",
) : ConfigData
