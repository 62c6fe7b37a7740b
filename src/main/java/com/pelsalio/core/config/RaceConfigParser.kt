/*
 * Turns one tab-separated config row into a Race by column position, as a ConfigParser<Race>;
 * columns 0 to 24 must all be present, and any further columns are ignored.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Race

/**
 * 种族配置解析器
 */
class RaceConfigParser : ConfigParser<Race> {
    /**
     * Cells are not trimmed, so a space or trailing carriage return next to a number makes toInt
     * throw; attribute8 to attribute10 accept decimals.
     */
    override fun parse(line: String): Race {
        val parts = line.split("\t")
        // Columns 19 to 22 are comma lists that need at least one integer each, so an empty cell
        // throws; for example "3,7" gives [3, 7].
        return Race(
            id = parts[0].toInt(),
            roleId = parts[1].toInt(),
            name = parts[2],
            raceType = parts[3].toInt(),
            raceType2 = parts[4].toInt(),
            level = parts[5].toInt(),
            star = parts[6].toInt(),
            quality = parts[7].toInt(),
            attribute1 = parts[8].toInt(),
            attribute2 = parts[9].toInt(),
            attribute3 = parts[10].toInt(),
            attribute4 = parts[11].toInt(),
            attribute5 = parts[12].toInt(),
            attribute6 = parts[13].toInt(),
            attribute7 = parts[14].toInt(),
            attribute8 = parts[15].toDouble(),
            attribute9 = parts[16].toDouble(),
            attribute10 = parts[17].toDouble(),
            attribute11 = parts[18].toInt(),
            skillId = parts[19].split(",").map { it.toInt() },
            randomSkillId = parts[20].split(",").map { it.toInt() },
            banSkillId = parts[21].split(",").map { it.toInt() },
            randomSkillNum = parts[22].split(",").map { it.toInt() },
            pic = parts[23],
            story = parts[24]
        )
    }
}
