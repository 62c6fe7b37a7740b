/*
 * Converts one tab-separated title row into a Title by column position, as a ConfigParser<Title>.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Title

/**
 * 称号配置解析器
 */
class TitleConfigParser : ConfigParser<Title> {
    /**
     * Reads seven columns; desc (column 6) may be absent and then reads as "".
     */
    override fun parse(line: String): Title {
        val parts = line.split("\t")

        // conditionType and conditionNum are separate comma lists whose lengths are never
        // compared; "1,2" and "5,9" give [1, 2] and [5, 9].
        return Title(
            id = parts[0].trim().toInt(),
            name = parts[1].trim(),
            level = parts[2].trim().toInt(),
            conditionType = parts[3].trim().split(",").map { it.toInt() },
            conditionNum = parts[4].trim().split(",").map { it.toInt() },
            reward = parts[5].trim().toInt(),
            desc = parts.getOrNull(6)?.trim() ?: "",
        )
    }
}
