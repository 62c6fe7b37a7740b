/*
 * Parses a fourteen-column row into a Gift. Columns 1 to 5 stay text, priceDollar in column 8 is a
 * Double, and the remaining columns are Int.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Gift

class GiftConfigParser : ConfigParser<Gift> {
    override fun parse(line: String): Gift {
        val fields = line.split("\t").map { it.trim() }
        // A value like 6 parses in both kinds of numeric cell, but 6.0 in the Int price column
        // throws NumberFormatException.
        return Gift(
            id = fields[0].toInt(),
            name = fields[1],
            icon = fields[2],
            content = fields[3],
            pic = fields[4],
            label_pic = fields[5],
            poolId = fields[6].toInt(),
            price = fields[7].toInt(),
            priceDollar = fields[8].toDouble(),
            unlockId = fields[9].toInt(),
            limitTime = fields[10].toInt(),
            triggerType = fields[11].toInt(),
            limitBuy = fields[12].toInt(),
            priority = fields[13].toInt(),
        )
    }
}
