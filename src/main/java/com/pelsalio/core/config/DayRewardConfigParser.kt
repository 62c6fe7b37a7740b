/*
 * Parses a seven-column tab-separated row into a DayReward. Every cell is trimmed and read with
 * toInt, so a blank or non-numeric cell throws NumberFormatException.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.DayReward

class DayRewardConfigParser : ConfigParser<DayReward> {
    override fun parse(line: String): DayReward {
        val fields = line.split("\t").map { it.trim() }
        return DayReward(
            id = fields[0].toInt(),
            type = fields[1].toInt(),
            valueType = fields[2].toInt(),
            value = fields[3].toInt(),
            unlock = fields[4].toInt(),
            disappear = fields[5].toInt(),
            priority = fields[6].toInt(),
        )
    }
}
