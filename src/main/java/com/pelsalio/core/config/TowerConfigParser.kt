package com.pelsalio.core.config

import com.pelsalio.core.model.Tower

/**
 * 塔配置解析器
 */
class TowerConfigParser : ConfigParser<Tower> {
    /**
     * Needs 17 columns, with xvgold at index 16.
     */
    override fun parse(line: String): Tower {
        val parts = line.split("\t")

        // baseIds and baseN are parsed separately, so their lengths are not checked against each
        // other. An empty cell in either throws. The jd columns accept decimals, but hp and mp
        // must be integers.
        return Tower(
            id = parts[0].trim().toInt(),
            wave = parts[1].trim().toInt(),
            baseIds = parts[2].trim().split(",").map { it.toInt() },
            baseN = parts[3].trim().split(",").map { it.toInt() },
            ailiBase = parts[4].trim().toInt(),
            jia = parts[5].trim().toInt(),
            leixing = parts[6].trim().toInt(),
            typeid = parts[7].trim().toInt(),
            hp = parts[8].trim().toInt(),
            mp = parts[9].trim().toInt(),
            peop = parts[10].trim().toInt(),
            jdawards = parts[11].trim().toDouble(),
            jdattack = parts[12].trim().toDouble(),
            jddef = parts[13].trim().toDouble(),
            jdmagic = parts[14].trim().toDouble(),
            xvexp = parts[15].trim().toInt(),
            xvgold = parts[16].trim().toInt(),
        )
    }
}
