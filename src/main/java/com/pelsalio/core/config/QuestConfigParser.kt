package com.pelsalio.core.config

import com.pelsalio.core.model.Quest

class QuestConfigParser : ConfigParser<Quest> {
    override fun parse(line: String): Quest {
        // Untrimmed fields; needs twelve columns (0 to 11).
        val fields = line.split("\t")

        // reward and privilegeId need at least one integer; targetType, targetValue and logicType
        // stay raw strings.
        return Quest(
            id = fields[0].toInt(),
            questType = fields[1].toInt(),
            targetType = fields[2],
            targetValue = fields[3],
            itemType = fields[4].toInt(),
            reward = fields[5].split(",").map { it.toInt() },
            showInDay = fields[6].toInt(),
            showIn7Day = fields[7].toInt(),
            showInForever = fields[8].toInt(),
            privilegeId = fields[9].split(",").map { it.toInt() },
            logicType = fields[10],
            showInTask = fields[11].toInt(),
        )
    }
}
