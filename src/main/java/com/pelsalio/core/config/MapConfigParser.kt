/*
 * Parses a four-column row into a GameMap. Column 1 is the name, and the other three must be
 * integers.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.GameMap

class MapConfigParser : ConfigParser<GameMap> {
    override fun parse(line: String): GameMap {
        val fields = line.split("\t").map { it.trim() }
        return GameMap(
            id = fields[0].toInt(),
            name = fields[1],
            time = fields[2].toInt(),
            winReward = fields[3].toInt(),
        )
    }
}
