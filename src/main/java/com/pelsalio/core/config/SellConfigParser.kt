package com.pelsalio.core.config

import com.pelsalio.core.model.Sell

/**
 * 商店配置解析器
 */
class SellConfigParser : ConfigParser<Sell> {
    /**
     * Each cell is trimmed, so padding or a trailing carriage return is tolerated, but list items
     * are not trimmed: "1, 2" fails on " 2".
     */
    override fun parse(line: String): Sell {
        val parts = line.split("\t")
        // bindType is true for any value other than 1, so 0 gives true. staticSkills and
        // qianghuaXuanze need at least one number each.
        return Sell(
            id = parts[0].trim().toInt(),
            name = parts[1].trim(),
            xianjia = parts[2].trim().toInt(),
            yajia = parts[3].trim().toInt(),
            price = parts[4].trim(),
            youli = parts[5].trim().toInt(),
            naili = parts[6].trim().toInt(),
            youlizhi = parts[7].trim().toDouble(),
            wperson = parts[8].trim().toInt(),
            wsex = parts[9].trim().toInt(),
            wleixing = parts[10].trim().toInt(),
            wdengji = parts[11].trim().toInt(),
            wyaoqiu = parts[12].trim(),
            staticSkills = parts[13].trim().split(",").map { it.toInt() },
            wshuxing = parts[14].trim(),
            sStone = parts[15].trim().toInt(),
            repair = parts[16].trim().toInt(),
            geshu = parts[17].trim().toInt(),
            colorShow = parts[18].trim(),
            bindType = parts[19].trim().toInt() != 1,
            skillShow = parts[20].trim(),
            qianghuaXuanze = parts[21].trim().split(",").map { it.toInt() },
            desc = parts[22].trim(),
            cmdshop = parts[23].trim().toInt()
        )
    }
}
