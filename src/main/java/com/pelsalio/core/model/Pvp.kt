package com.pelsalio.core.model

/** pvp排名配置表 */
data class Pvp(
    override val id: Int = 0,
    val rank: Int = 0,
    val winPoint: Int = 0,
    val losePoint: Int = 0,
    val winToken: Int = 0,
    val loseToken: Int = 0,
    val type: Int = 1
) : ConfigData
