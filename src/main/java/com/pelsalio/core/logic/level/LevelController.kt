package com.pelsalio.core.logic.level

/**
 * Level and experience of a role; saved as GameLevelData.
 */
interface LevelController {
    var level: Int
    val isMaxLevel: Boolean

    /** Adds exp, levelling up as it fills; returns the number of levels gained. */
    fun gainExp(exp: Long, hasTips: Boolean): Int
    fun currentExp(): Long
    fun currentLevelExp(): Long
    fun nextLevelExp(): Long
    fun setExp(exp: Long)
    fun nextLevel()
    fun toDataClass(): GameLevelData
    fun fromDataClass(gameLevelData: GameLevelData)
}
