package com.pelsalio.core.config

import com.pelsalio.core.model.Talent

/**
 * 天赋配置解析器
 */
class TalentConfigParser : ConfigParser<Talent> {
    /**
     * Needs 14 columns, from id through scroll2.
     */
    override fun parse(line: String): Talent {
        val parts = line.split("\t")

        // Cells are trimmed, but jueji items are not, and an empty jueji cell throws.
        return Talent(
            id = parts[0].trim().toInt(),
            keyId = parts[1].trim().toInt(),
            effect = parts[2].trim().toInt(),
            text = parts[3].trim(),
            maxG = parts[4].trim().toInt(),
            maxC = parts[5].trim().toInt(),
            jueji = parts[6].trim().split(",").map { it.toInt() },
            scroll = parts[7].trim().toInt(),
            sprite = parts[8].trim().toInt(),
            op = parts[9].trim().toInt(),
            xi = parts[10].trim().toInt(),
            jueqi = parts[11].trim(),
            sprite2 = parts[12].trim().toInt(),
            scroll2 = parts[13].trim(),
        )
    }
}
