package com.pelsalio.core.config

import com.pelsalio.core.model.Pool

class PoolConfigParser : ConfigParser<Pool> {
    override fun parse(line: String): Pool {
        // Untrimmed fields; surrounding whitespace breaks integer parsing.
        val fields = line.split("\t")
        
        // Needs eight columns; each list column must hold at least one integer.
        return Pool(
            id = fields[0].toInt(),
            targetId = fields[1].split(",").map { it.toInt() },
            targetScope = fields[2].split(",").map { it.toInt() },
            targetWt = fields[3].split(",").map { it.toInt() },
            giftWt = fields[4].split(",").map { it.toInt() },
            giftScope = fields[5].split(",").map { it.toInt() },
            maxWdPrice = fields[6].split(",").map { it.toInt() },
            noncoLv = fields[7].toInt()
        )
    }
}
