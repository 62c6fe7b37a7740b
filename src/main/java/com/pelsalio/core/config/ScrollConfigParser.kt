package com.pelsalio.core.config

import com.pelsalio.core.model.skill.Scroll

/**
 * 卷轴配置解析器
 */
class ScrollConfigParser : ConfigParser<Scroll> {
    /**
     * Expects 17 tab-separated columns, with note as the last one read; extra columns are ignored.
     */
    override fun parse(line: String): Scroll {
        // No trimming here, so numeric cells must contain bare digits.
        val parts = line.split("\t")
        // An empty nuliFanweiC cell throws instead of giving an empty list.
        return Scroll(
            id = parts[0].toInt(),
            type = parts[1].toInt(),
            desc = parts[2],
            price = parts[3].toInt(),
            shouxu = parts[4].toInt(),
            xuliXiaoguo = parts[5].toInt(),
            changesi = parts[6].toInt(),
            changesiGailuN = parts[7].toInt(),
            skillLearnN = parts[8].toInt(),
            skillLearnP = parts[9],
            zhuangbeiId = parts[10].toInt(),
            nuliFanweiC = parts[11].split(",").map { it.toInt() },
            tskillN = parts[12].toInt(),
            effN1 = parts[13].toInt(),
            effN2 = parts[14].toInt(),
            effN3 = parts[15].toInt(),
            note = parts[16]
        )
    }
}
