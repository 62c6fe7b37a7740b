package com.pelsalio.core.config

import com.pelsalio.core.model.Event

/**
 * Parses one tab-separated row of at least 41 columns (0 to 40).
 */
class EventConfigParser : ConfigParser<Event> {
    override fun parse(line: String): Event {
        // Fields are not trimmed, so spaces or a trailing carriage return in a numeric column make
        // the conversion throw.
        val fields = line.split("\t")
        
        // Every comma-list column needs at least one number; an empty cell throws. showItem is
        // true only when column 20 parses to 1.
        return Event(
            id = fields[0].toInt(),
            name = fields[1],
            scope = fields[2].split(",").map { it.toInt() },
            fundType = fields[3].split(",").map { it.toInt() },
            fundWt = fields[4].toInt(),
            giftGroupId = fields[5].split(",").map { it.toInt() },
            giftPackId = fields[6].split(",").map { it.toInt() },
            maxCnt = fields[7].toInt(),
            platType = fields[8].toInt(),
            dailyMaxCnt = fields[9].toInt(),
            payWt = fields[10].split(",").map { it.toInt() },
            payWtRate = fields[11].split(",").map { it.toDouble() },
            payNum = fields[12].split(",").map { it.toInt() },
            condType = fields[13].split(",").map { it.toInt() },
            condValue = fields[14].toInt(),
            condPayWt = fields[15].toInt(),

            fundAction = fields[16],
            praiseAction = fields[17],
            buyAction = fields[18],

            itemId = fields[19],

            showItem = fields[20].toInt() == 1,
            fundText =  fields[21].toInt(),

            praiseName = fields[22],
            buyName = fields[23],

            newBegin =  fields[24].toInt(),
            newEnd = fields[25].toInt(),

            platBegin = fields[26].toInt(),
            platEnd = fields[27].toInt(),

            cultPriceBegin = fields[28].toInt(),
            cultPriceEnd = fields[29].toInt(),

            lvHourBegin = fields[30].toInt(),
            lvHourEnd = fields[31].toInt(),

            duruPriceBegin = fields[32].toDouble(),
            duruPriceEnd = fields[33].toDouble(),

            wdPriceBegin = fields[34].toDouble(),
            wdPriceEnd = fields[35].toInt(),

            wdTypeBegin = fields[36],
            wdTypeEnd = fields[37],

            duration = fields[38].toInt(),
            autoGive = fields[39].toInt(),

            dailyGift = fields[40].split(",").map { it.toInt() },
        )
    }
}
