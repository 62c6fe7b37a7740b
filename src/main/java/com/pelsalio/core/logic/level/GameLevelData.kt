/*
 * Serializable level-and-experience snapshot produced and consumed by DefaultLevelController.
 */
package com.pelsalio.core.logic.level

import kotlinx.serialization.Serializable

@Serializable
data class GameLevelData(
	val level: Int, // 等级
	val exp: Long // 经验值
)
