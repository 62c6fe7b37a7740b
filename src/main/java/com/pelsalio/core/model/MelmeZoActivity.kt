/*
 * Holds one serializable config record for a seasonal activity, with its unlock, draw, task,
 * rank-reward range, time window, enabled flag, images and gift and display item lists.
 */
package com.pelsalio.core.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode records that leave out any
 * key.
 */
@Serializable
data class MelmeZoActivity(
    override val id: Int = 0,
    val season: Int = 0,          // 赛季ID
    val title: String = "",        // 活动名称
    val unlockId: Int = 0,        // 解锁ID
    val drawType: Int = 0,        // 抽奖类型
    val miniLorviDorSeason: Int = 0,  // 小战令赛季ID
    val taskType: Int = 0,        // 任务类型
    val rankRewardStartId: Int = 0,  // 排名奖励开始ID
    val rankRewardEndId: Int = 0,    // 排名奖励结束ID
    val startTime: String = "",    // 开始时间
    val endTime: String = "",      // 结束时间
    val enabled: Int = 0,         // 是否开启
    val banner: String = "",       // banner图
    val icon: String = "",         // icon图
    val giftSellIds: List<Int> = emptyList(),  // 礼物上架ID
    val showItem: List<Int> = emptyList(),     // 展示物品
) : ConfigData
