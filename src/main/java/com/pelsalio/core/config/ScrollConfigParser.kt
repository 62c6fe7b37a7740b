package com.pelsalio.core.config

import com.pelsalio.core.model.skill.Scroll

/**
 * 卷轴配置解析器
 */
class ScrollConfigParser : ConfigParser<Scroll> {
    /**
     * Expects 17 tab-separated columns, with mainName as the last one read; extra columns are ignored.
     */
    override fun parse(line: String): Scroll {
        // No trimming here, so numeric cells must contain bare digits.
        val parts = line.split("\t")
        // An empty position cell throws instead of giving an empty list.
        return Scroll(
            id = parts[0].toInt(),
            mainId = parts[1].toInt(),
            name = parts[2],
            star = parts[3].toInt(),
            starLimit = parts[4].toInt(),
            quality = parts[5].toInt(),
            starUpNum = parts[6].toInt(),
            starUpResourceNum = parts[7].toInt(),
            dropLimit = parts[8].toInt(),
            story = parts[9],
            belong = parts[10].toInt(),
            position = parts[11].split(",").map { it.toInt() },
            cost = parts[12].toInt(),
            conditionType = parts[13].toInt(),
            conditionNum = parts[14].toInt(),
            skillTreeId = parts[15].toInt(),
            mainName = parts[16]
        )
    }
}
