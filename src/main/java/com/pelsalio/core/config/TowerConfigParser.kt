package com.pelsalio.core.config

import com.pelsalio.core.model.Tower

/**
 * 塔配置解析器
 */
class TowerConfigParser : ConfigParser<Tower> {
    /**
     * Needs 17 columns, with reward at index 16.
     */
    override fun parse(line: String): Tower {
        val parts = line.split("\t")

        // type and playPara1 are parsed separately, so their lengths are not checked against each
        // other. An empty cell in either throws. eventAttribute7 to 10 accept decimals, the others
        // must be integers.
        return Tower(
            id = parts[0].trim().toInt(),
            layer = parts[1].trim().toInt(),
            type = parts[2].trim().split(",").map { it.toInt() },
            playPara1 = parts[3].trim().split(",").map { it.toInt() },
            playPara2 = parts[4].trim().toInt(),
            eventAttribute1 = parts[5].trim().toInt(),
            eventAttribute2 = parts[6].trim().toInt(),
            eventAttribute3 = parts[7].trim().toInt(),
            eventAttribute4 = parts[8].trim().toInt(),
            eventAttribute5 = parts[9].trim().toInt(),
            eventAttribute6 = parts[10].trim().toInt(),
            eventAttribute7 = parts[11].trim().toDouble(),
            eventAttribute8 = parts[12].trim().toDouble(),
            eventAttribute9 = parts[13].trim().toDouble(),
            eventAttribute10 = parts[14].trim().toDouble(),
            eventAttribute11 = parts[15].trim().toInt(),
            reward = parts[16].trim().toInt(),
        )
    }
}
