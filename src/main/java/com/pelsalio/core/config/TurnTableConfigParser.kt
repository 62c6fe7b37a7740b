/*
 * Parses an eight-column tab-separated row into a TurnTable. The name in column 2 stays text, and
 * the id, type, price and four reward columns are read as Int.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.TurnTable

class TurnTableConfigParser : ConfigParser<TurnTable> {
    override fun parse(line: String): TurnTable {
        val fields = line.split("\t").map { it.trim() }
        return TurnTable(
            id = fields[0].toInt(),
            type = fields[1].toInt(),
            name = fields[2],
            price = fields[3].toInt(),
            reward1 = fields[4].toInt(),
            reward2 = fields[5].toInt(),
            reward3 = fields[6].toInt(),
            reward4 = fields[7].toInt(),
        )
    }
}
