/*
 * Parses a pool line of at least eight untrimmed tab cells. Seven of them are comma lists of
 * integers, and the last is a single total.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Pool

class PoolConfigParser : ConfigParser<Pool> {
    override fun parse(line: String): Pool {
        val fields = line.split("\t")
        
        // Each list is parsed on its own, and an empty list cell throws because split yields one
        // empty string.
        return Pool(
            id = fields[0].toInt(),
            type = fields[1].split(",").map { it.toInt() },
            pool = fields[2].split(",").map { it.toInt() },
            num = fields[3].split(",").map { it.toInt() },
            rate = fields[4].split(",").map { it.toInt() },
            quality = fields[5].split(",").map { it.toInt() },
            enumNum = fields[6].split(",").map { it.toInt() },
            totalNum = fields[7].toInt()
        )
    }
}
