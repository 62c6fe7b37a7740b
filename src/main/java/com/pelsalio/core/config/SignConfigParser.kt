/*
 * Parses a four-column row into a Sign, trimming each cell and converting all four to Int.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Sign

class SignConfigParser : ConfigParser<Sign> {
    override fun parse(line: String): Sign {
        val fields = line.split("\t").map { it.trim() }
        return Sign(
            id = fields[0].toInt(),
            day = fields[1].toInt(),
            reward = fields[2].toInt(),
            type = fields[3].toInt(),
        )
    }
}
