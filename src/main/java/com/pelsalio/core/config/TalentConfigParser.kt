package com.pelsalio.core.config

import com.pelsalio.core.model.Talent

/**
 * 天赋配置解析器
 */
class TalentConfigParser : ConfigParser<Talent> {
    /**
     * Needs 14 columns, from id through mainName.
     */
    override fun parse(line: String): Talent {
        val parts = line.split("\t")

        // Cells are trimmed, but position items are not, and an empty position cell throws.
        return Talent(
            id = parts[0].trim().toInt(),
            mainId = parts[1].trim().toInt(),
            type = parts[2].trim().toInt(),
            name = parts[3].trim(),
            level = parts[4].trim().toInt(),
            levelLimit = parts[5].trim().toInt(),
            position = parts[6].trim().split(",").map { it.toInt() },
            talentSkill = parts[7].trim().toInt(),
            cost = parts[8].trim().toInt(),
            conditionType = parts[9].trim().toInt(),
            conditionNum = parts[10].trim().toInt(),
            icon = parts[11].trim(),
            costPool = parts[12].trim().toInt(),
            mainName = parts[13].trim(),
        )
    }
}
