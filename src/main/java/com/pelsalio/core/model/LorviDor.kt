package com.pelsalio.core.model

/** 赛季通行证 */
data class LorviDor(
    override val id: Int = 0,
    /** 赛季 */
    val season: Int = 0,
    /** 赛季名称 */
    val seasonName: String = "",
    /** 等级档 */
    val level: Int = 0,
    /** 等级档数量 */
    val levelLimit: Int = 0,
    /** 升级所需等级经验 */
    val exp: Int = 0,
    /** 升级所需等级经验（累计） */
    val expTotal: Int = 0,
    /** 升级所需等级经验（真实累计） */
    val expRealTotal: Int = 0,
    /** 免费奖励id */
    val reward: Int = 0,
    /** 付费奖励解锁类型 */
    val unlockType: Int = 0,
    /** 主题特效id */
    val themeReward: Int = 0,
    /** 是否免费道具 */
    val isFree: Int = 0,
    /** 奖励id */
    val unlockId: Int = 0,
) : ConfigData
