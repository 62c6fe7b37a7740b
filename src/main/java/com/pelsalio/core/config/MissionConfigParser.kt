/*
 * Parses an eight-column tab-separated row into a Mission. chestPic in the last column stays text,
 * and columns 0 to 6 are read with toInt, which throws on blanks.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Mission

class MissionConfigParser : ConfigParser<Mission> {
    override fun parse(line: String): Mission {
        val fields = line.split("\t").map { it.trim() }
        return Mission(
            id = fields[0].toInt(),
            level = fields[1].toInt(),
            levelLimit = fields[2].toInt(),
            exp = fields[3].toInt(),
            expTotal = fields[4].toInt(),
            expRealTotal = fields[5].toInt(),
            reward = fields[6].toInt(),
            chestPic = fields[7],
        )
    }
}
