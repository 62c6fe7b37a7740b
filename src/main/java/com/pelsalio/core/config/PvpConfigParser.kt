/*
 * Parses one tab-separated line of seven trimmed integer cells into a Pvp, ignoring any further
 * cells.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Pvp

class PvpConfigParser : ConfigParser<Pvp> {
    override fun parse(line: String): Pvp {
        val fields = line.split("\t")

        // A missing cell throws IndexOutOfBoundsException, and a blank or non-numeric one throws
        // NumberFormatException.
        return Pvp(
            id = fields[0].trim().toInt(),
            rank = fields[1].trim().toInt(),
            winPoint = fields[2].trim().toInt(),
            losePoint = fields[3].trim().toInt(),
            winToken = fields[4].trim().toInt(),
            loseToken = fields[5].trim().toInt(),
            type = fields[6].trim().toInt()
        )
    }
}
