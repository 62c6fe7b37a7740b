/*
 * Converts one tab-separated shop row into a Sell by column position, as a ConfigParser<Sell>,
 * reading columns 0 to 23 and ignoring any beyond them.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Sell

/**
 * 商店配置解析器
 */
class SellConfigParser : ConfigParser<Sell> {
    /**
     * Every cell is trimmed before conversion, so surrounding spaces or a trailing carriage return
     * are tolerated; items inside condition and showCondition are not trimmed, so "1, 2" throws.
     */
    override fun parse(line: String): Sell {
        // split keeps empty strings, so an empty text cell such as pic stays "" while an empty
        // numeric cell throws; fewer than 24 columns throws an index exception.
        val parts = line.split("\t")
        // canRefresh is true for any value other than 1, so 0 gives true. condition and
        // showCondition need at least one number each.
        return Sell(
            id = parts[0].trim().toInt(),
            name = parts[1].trim(),
            type = parts[2].trim().toInt(),
            regularType = parts[3].trim().toInt(),
            desc2 = parts[4].trim(),
            priceType = parts[5].trim().toInt(),
            price = parts[6].trim().toInt(),
            priceDollar = parts[7].trim().toDouble(),
            storage = parts[8].trim().toInt(),
            storageType = parts[9].trim().toInt(),
            itemId = parts[10].trim().toInt(),
            num = parts[11].trim().toInt(),
            pic = parts[12].trim(),
            condition = parts[13].trim().split(",").map { it.toInt() },
            desc = parts[14].trim(),
            unlock = parts[15].trim().toInt(),
            itemType = parts[16].trim().toInt(),
            priority = parts[17].trim().toInt(),
            title = parts[18].trim(),
            canRefresh = parts[19].trim().toInt() != 1,
            googleItemId = parts[20].trim(),
            showCondition = parts[21].trim().split(",").map { it.toInt() },
            xiaoMiItemId = parts[22].trim(),
            itemId2 = parts[23].trim().toInt()
        )
    }
}
