package com.pelsalio.core.config

import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.SkillEffectType

/**
 * 技能配置解析器
 */
class SkillConfigParser : ConfigParser<Skill> {
    /**
     * Columns 0 to 26 are required; a missing one throws IndexOutOfBoundsException.
     */
    override fun parse(line: String): Skill {
        // Kotlin split keeps trailing empty strings, so a line ending in tabs still yields empty
        // cells at indexes 27 and 28.
        val parts = line.split("\t")
        // star is true only when column 25 is 0. Only columns 27 and 28 may be empty; every other
        // comma list needs at least one value. Because cells are not trimmed, a carriage return at
        // the end of column 28 makes toInt throw.
        return Skill(
            id = parts[0].toInt(),
            name = parts[1].toInt(),
            showId = parts[2].toInt(),
            battleId = parts[3].toInt(),
            iconId = parts[4].toInt(),
            type = parts[5],
            pTarget = parts[6],
            school = parts[7].toInt(),
            change = parts[8].toDouble(),
            condition = parts[9].split(",").map { it.toInt() },
            effects = parts[10].split(",").map { it.toInt() },
            atype = parts[11].toInt(),
            seffect = parts[12].split(",").map { SkillEffectType(it.toInt()) },
            effN1 = parts[13].split(",").map { it.toInt() },
            effN2 = parts[14].split(",").map { it.toInt() },
            effN3 = parts[15].split(",").map { it.toDouble() },
            effS1 = parts[16].split(","),
            user = parts[17].toInt(),
            goal = parts[18].toInt(),
            studyId = parts[19].toInt(),
            alertMsg = parts[20],
            repairP = parts[21].toInt(),
            restrain = parts[22].toInt(),
            linkId = parts[23].toInt(),
            conflict = parts[24].split(",").map { it.toInt() },
            star = parts[25].toInt() == 0,
            limitSex4 = parts[26].split(",").map { it.toInt() },
            // 第27、28列可缺省，空值视为空列表
            bausePassive = parts.getOrNull(27)?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList(),
            undebuffRatio = parts.getOrNull(28)?.takeIf { it.isNotEmpty() }?.split(",")
                ?.map { it.toInt() } ?: emptyList()
        )
    }
}
