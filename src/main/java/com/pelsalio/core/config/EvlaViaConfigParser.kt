/*
 * Turns one tab-separated line into an EvlaVia from id, level, a comma-separated integer list and
 * a name; too few columns or non-numeric fields throw.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.EvlaVia

class EvlaViaConfigParser : ConfigParser<EvlaVia> {
    override fun parse(line: String): EvlaVia {
        val parts = line.split("\t")
        val id = parts[0].trim().toInt()
        val level = parts[1].trim().toInt()
        val skill = parts[2].trim().split(",").map { it.toInt() }
        val name = parts[3].trim()
        return EvlaVia(id, level, skill, name)
    }
}
