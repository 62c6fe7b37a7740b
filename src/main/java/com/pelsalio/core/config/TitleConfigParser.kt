package com.pelsalio.core.config

import com.pelsalio.core.model.Title

/**
 * 称号配置解析器
 */
class TitleConfigParser : ConfigParser<Title> {
    /**
     * Only the first six columns are read.
     */
    override fun parse(line: String): Title {
        val parts = line.split("\t")

        // effect is always set to "" here and is never read from the line.
        return Title(
            id = parts[0].trim().toInt(),
            caption = parts[1].trim(),
            jobCareer = parts[2].trim().toInt(),
            shuxingN1 = parts[3].trim().split(",").map { it.toInt() },
            shuxingN2 = parts[4].trim().split(",").map { it.toInt() },
            show = parts[5].trim().toInt(),
            effect = "",
        )
    }
}
