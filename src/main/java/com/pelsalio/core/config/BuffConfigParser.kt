/*
 * Parses a six-column tab-separated row into a Buff. Columns 1, 2 and 4 stay trimmed text, and the
 * rest go through toInt, which throws on a blank cell.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Buff

class BuffConfigParser : ConfigParser<Buff> {
    override fun parse(line: String): Buff {
        val fields = line.split("\t").map { it.trim() }
        return Buff(
            id = fields[0].toInt(),
            name = fields[1],
            desc = fields[2],
            buffType = fields[3].toInt(),
            targetEffect = fields[4],
            targetEffectNum = fields[5].toInt(),
        )
    }
}
