/*
 * Config entry for a map: id, name, hours and win reward.
 */
package com.pelsalio.core.model

data class GameMap(
    override val id: Int = 0,
    val name: String = "",
    val time: Int = 0, //h
    val winReward: Int = 0
) : ConfigData
