/*
 * Parses a 27-column tab-separated row into an Equipment, passing each column by position to a
 * constructor argument. Columns 2, 24 and 26 stay text, columns 13 to 15 are read as Double, and
 * the rest are read as Int.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Equipment

class EquipmentConfigParser : ConfigParser<Equipment> {
    override fun parse(line: String): Equipment {
        // A row needs cells up to index 26 for pic. A shorter row throws IndexOutOfBoundsException
        // before any Equipment is built, and a blank numeric cell throws NumberFormatException.
        val fields = line.split("\t").map { it.trim() }
        return Equipment(
            id = fields[0].toInt(),
            mainId = fields[1].toInt(),
            name = fields[2],
            requestId = fields[3].toInt(),
            requestNum = fields[4].toInt(),
            type = fields[5].toInt(),
            attribute1 = fields[6].toInt(),
            attribute2 = fields[7].toInt(),
            attribute3 = fields[8].toInt(),
            attribute4 = fields[9].toInt(),
            attribute5 = fields[10].toInt(),
            attribute6 = fields[11].toInt(),
            attribute7 = fields[12].toInt(),
            attribute8 = fields[13].toDouble(),
            attribute9 = fields[14].toDouble(),
            attribute10 = fields[15].toDouble(),
            attribute11 = fields[16].toInt(),
            star = fields[17].toInt(),
            starLimit = fields[18].toInt(),
            quality = fields[19].toInt(),
            skillEffect = fields[20].toInt(),
            starUpNum = fields[21].toInt(),
            starUpResourceNum = fields[22].toInt(),
            dropLimit = fields[23].toInt(),
            story = fields[24],
            belong = fields[25].toInt(),
            pic = fields[26],
        )
    }
}
