/*
 * Parses a 21-column tab-separated row into a Difficult. Column 1 is the name, columns 9 to 11 are
 * read as Double, and every other column is read as Int.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Difficult

class DifficultConfigParser : ConfigParser<Difficult> {
    override fun parse(line: String): Difficult {
        val fields = line.split("\t").map { it.trim() }
        return Difficult(
            id = fields[0].toInt(),
            name = fields[1],
            attribute1 = fields[2].toInt(),
            attribute2 = fields[3].toInt(),
            attribute3 = fields[4].toInt(),
            attribute4 = fields[5].toInt(),
            attribute5 = fields[6].toInt(),
            attribute6 = fields[7].toInt(),
            attribute7 = fields[8].toInt(),
            attribute8 = fields[9].toDouble(),
            attribute9 = fields[10].toDouble(),
            attribute10 = fields[11].toDouble(),
            attribute11 = fields[12].toInt(),
            badgeType = fields[13].toInt(),
            adv1 = fields[14].toInt(),
            adv2 = fields[15].toInt(),
            adv3 = fields[16].toInt(),
            adv4 = fields[17].toInt(),
            adv5 = fields[18].toInt(),
            resource1 = fields[19].toInt(),
            resource2 = fields[20].toInt(),
        )
    }
}
