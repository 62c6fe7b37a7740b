/*
 * Parses one tab-separated config row into an Ally by column position across fourteen columns.
 * Name and story (columns 2 and 11) stay text, and the rest are read with toInt.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Ally

class AllyConfigParser : ConfigParser<Ally> {
    override fun parse(line: String): Ally {
        // Trimming first lets padded cells like " 3 " parse. A blank cell still throws
        // NumberFormatException, and a row with fewer than fourteen cells throws
        // IndexOutOfBoundsException.
        val fields = line.split("\t").map { it.trim() }
        return Ally(
            id = fields[0].toInt(),
            mainId = fields[1].toInt(),
            name = fields[2],
            star = fields[3].toInt(),
            starLimit = fields[4].toInt(),
            quality = fields[5].toInt(),
            type = fields[6].toInt(),
            skillNum = fields[7].toInt(),
            starUpNum = fields[8].toInt(),
            starUpRes = fields[9].toInt(),
            dropLimit = fields[10].toInt(),
            story = fields[11],
            belong = fields[12].toInt(),
            up = fields[13].toInt(),
        )
    }
}
