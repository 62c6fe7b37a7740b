/*
 * Turns one tab-separated line into an Arena, trimming each cell and reading the type cell as a
 * comma list of integers.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Arena

class ArenaConfigParser : ConfigParser<Arena> {
    override fun parse(line: String): Arena {
        val fields = line.split("\t")
        
        // A line with fewer than four cells throws IndexOutOfBoundsException, and a non-numeric
        // numeric cell throws NumberFormatException.
        return Arena(
            id = fields[0].trim().toInt(),
            day = fields[1].trim().toInt(),
            type = fields[2].trim().split(",").map { it.trim().toInt() },
            desc = fields[3].trim()
        )
    }
}
