/*
 * Parses a four-column row into a DrawAward, trimming each cell and reading all four with toInt. A
 * shorter row throws IndexOutOfBoundsException.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.DrawAward

class DrawAwardConfigParser : ConfigParser<DrawAward> {
    override fun parse(line: String): DrawAward {
        val fields = line.split("\t").map { it.trim() }
        return DrawAward(
            id = fields[0].toInt(),
            level = fields[1].toInt(),
            conditionNum = fields[2].toInt(),
            reward = fields[3].toInt(),
        )
    }
}
