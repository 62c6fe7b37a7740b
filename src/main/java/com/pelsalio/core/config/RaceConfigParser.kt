package com.pelsalio.core.config

import com.pelsalio.core.model.Race

/**
 * 种族配置解析器
 */
class RaceConfigParser : ConfigParser<Race> {
    /**
     * Expects at least 25 tab-separated columns; columns past index 24 are ignored, and a shorter
     * line throws IndexOutOfBoundsException.
     */
    override fun parse(line: String): Race {
        val parts = line.split("\t")
        // Comma lists must hold at least one number; an empty cell splits to a single empty
        // string, and toInt throws.
        return Race(
            id = parts[0].toInt(),
            raceType = parts[1].toInt(),
            studySkill = parts[2],
            tripleStudySkill = parts[3].toInt(),
            youli = parts[4].toInt(),
            zawu = parts[5].toInt(),
            meili = parts[6].toInt(),
            yifu = parts[7].toInt(),
            naili = parts[8].toInt(),
            jingyanjia = parts[9].toInt(),
            fazhaoshanghai = parts[10].toInt(),
            jixushanghai = parts[11].toInt(),
            huixinbaoji = parts[12].toInt(),
            yifubaoji = parts[13].toInt(),
            toushibaoji = parts[14].toInt(),
            emptyMpRatio = parts[15].toDouble(),
            emptyHpRatio = parts[16].toDouble(),
            emptyAttackRatio = parts[17].toDouble(),
            isFast = parts[18].toInt(),
            fazhao = parts[19].split(",").map { it.toInt() },
            suzhong = parts[20].split(",").map { it.toInt() },
            zhuangjia = parts[21].split(",").map { it.toInt() },
            shanlian = parts[22].split(",").map { it.toInt() },
            discriminated = parts[23],
            raceName = parts[24]
        )
    }
}
