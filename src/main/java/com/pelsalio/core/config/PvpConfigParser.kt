package com.pelsalio.core.config

import com.pelsalio.core.model.Pvp

class PvpConfigParser : ConfigParser<Pvp> {
    override fun parse(line: String): Pvp {
        // Each of the seven columns must be a single integer after trimming.
        val fields = line.split("\t")

        return Pvp(
            id = fields[0].trim().toInt(),
            bpRate = fields[1].trim().toInt(),
            bpRange = fields[2].trim().toInt(),
            loTime = fields[3].trim().toInt(),
            tarIdNum = fields[4].trim().toInt(),
            assistIds = fields[5].trim().toInt(),
            pvpAdd = fields[6].trim().toInt()
        )
    }
}
