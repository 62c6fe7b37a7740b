/*
 * Parses a thirteen-column tab-separated row into a LorviDor. Only seasonName in column 2 stays
 * text, and all other columns go through toInt.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.LorviDor

class LorviDorConfigParser : ConfigParser<LorviDor> {
    override fun parse(line: String): LorviDor {
        val fields = line.split("\t").map { it.trim() }
        // isFree keeps the Int from column 11 rather than becoming a Boolean, so any integer value
        // passes through unchanged.
        return LorviDor(
            id = fields[0].toInt(),
            season = fields[1].toInt(),
            seasonName = fields[2],
            level = fields[3].toInt(),
            levelLimit = fields[4].toInt(),
            exp = fields[5].toInt(),
            expTotal = fields[6].toInt(),
            expRealTotal = fields[7].toInt(),
            reward = fields[8].toInt(),
            unlockType = fields[9].toInt(),
            themeReward = fields[10].toInt(),
            isFree = fields[11].toInt(),
            unlockId = fields[12].toInt(),
        )
    }
}
