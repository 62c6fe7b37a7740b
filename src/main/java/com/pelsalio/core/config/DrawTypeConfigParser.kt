/*
 * Parses a five-column tab-separated row into a DrawType. Every cell is trimmed and converted with
 * toInt, and any extra trailing cells are ignored.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.DrawType

class DrawTypeConfigParser : ConfigParser<DrawType> {
    override fun parse(line: String): DrawType {
        val fields = line.split("\t").map { it.trim() }
        return DrawType(
            id = fields[0].toInt(),
            type = fields[1].toInt(),
            cost = fields[2].toInt(),
            drawNum = fields[3].toInt(),
            drawReward = fields[4].toInt(),
        )
    }
}
