/*
 * Parses a four-column row into a Common. Its num field is kept as text, so column 2 gets no
 * numeric check here.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Common

class CommonConfigParser : ConfigParser<Common> {
    override fun parse(line: String): Common {
        val fields = line.split("\t").map { it.trim() }
        return Common(
            id = fields[0].toInt(),
            name = fields[1],
            num = fields[2],
            type = fields[3].toInt(),
        )
    }
}
