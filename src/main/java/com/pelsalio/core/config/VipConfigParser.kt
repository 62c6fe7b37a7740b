/*
 * Parses a ten-column tab-separated row into a Vip. Name, desc and pic (columns 2, 3 and 9) stay
 * trimmed text, and the other seven columns are read with toInt.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Vip

class VipConfigParser : ConfigParser<Vip> {
    override fun parse(line: String): Vip {
        val fields = line.split("\t").map { it.trim() }
        return Vip(
            id = fields[0].toInt(),
            level = fields[1].toInt(),
            name = fields[2],
            desc = fields[3],
            num = fields[4].toInt(),
            currentNum = fields[5].toInt(),
            effectType = fields[6].toInt(),
            effectId = fields[7].toInt(),
            effectNum = fields[8].toInt(),
            pic = fields[9],
        )
    }
}
