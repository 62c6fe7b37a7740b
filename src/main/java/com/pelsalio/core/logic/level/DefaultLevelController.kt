/*
 * Tracks a level starting at 1 and an experience total, and converts both to and from
 * GameLevelData.
 */
package com.pelsalio.core.logic.level

class DefaultLevelController : LevelController {
	override fun gainExp(exp: Long, hasTips: Boolean): Int {
		return 0
	}

	override var level: Int = 1

	override fun currentExp(): Long {
		return exp
	}

	override fun currentLevelExp(): Long {
		return 0
	}

	override fun nextLevelExp(): Long {
		return 0
	}

	/**
	 * Restarts from level 1 with zero experience, then passes the whole amount to gainExp.
	 */
	override fun setExp(exp: Long) {
		this.exp = 0
		this.level = 1
		gainExp(exp, true)
	}

	/**
	 * Only exactly level 200 counts as max.
	 */
	override val isMaxLevel: Boolean
		get() = 200 == level

	override fun nextLevel() {
		level++
	}


	override fun toDataClass(): GameLevelData {
		return GameLevelData(this.level, this.exp)
	}

	override fun fromDataClass(gameLevelData: GameLevelData) {
		this.level = gameLevelData.level
		this.exp = gameLevelData.exp
	}

	private var exp: Long = 0

}
