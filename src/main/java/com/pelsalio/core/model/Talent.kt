package com.pelsalio.core.model

/**
 * 天赋数据
 */
data class Talent(
    override val id: Int = 0,
    val mainId: Int = 0,
    val type: Int = 0,
    val name: String = "",
    val level: Int = 0,
    val levelLimit: Int = 0,
    val position: List<Int> = emptyList(),
    val talentSkill: Int = 0,
    val cost: Int = 0,
    val conditionType: Int = 0,
    val conditionNum: Int = 0,
    val icon: String = "",
    val costPool: Int = 0,
    val mainName: String = ""  // 主天赋名称
) : ConfigData
