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
        // isDispel is true only when column 25 is 0. Only columns 27 and 28 may be empty; every other
        // comma list needs at least one value. Because cells are not trimmed, a carriage return at
        // the end of column 28 makes toInt throw.
        return Skill(
            parts[0].toInt(),
            parts[1].toInt(),
            parts[2].toInt(),
            parts[3].toInt(),
            parts[4].toInt(),
            parts[5],
            parts[6],
            parts[7].toInt(),
            parts[8].toDouble(),
            parts[9].split(",").map { it.toInt() },
            parts[10].split(",").map { it.toInt() },
            parts[11].toInt(),
            parts[12].split(",").map { SkillEffectType(it.toInt()) },
            parts[13].split(",").map { it.toInt() },
            parts[14].split(",").map { it.toInt() },
            parts[15].split(",").map { it.toDouble() },
            parts[16].split(","),
            parts[17].toInt(),
            parts[18].toInt(),
            parts[19].toInt(),
            parts[20],
            parts[21].toInt(),
            parts[22].toInt(),
            parts[23].toInt(),
            parts[24].split(",").map { it.toInt() },
            parts[25].toInt() == 0,
            parts[26].split(",").map { it.toInt() },
            // 第27、28列可缺省，空值视为空列表
            parts.getOrNull(27)?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList(),
            parts.getOrNull(28)?.takeIf { it.isNotEmpty() }?.split(",")
                ?.map { it.toInt() } ?: emptyList()
        )
    }
}
