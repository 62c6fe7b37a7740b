/*
 * Builds a Quest from one tab-separated line of at least twelve untrimmed cells. Numeric cells go
 * through toInt, and two comma cells become integer lists.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Quest

class QuestConfigParser : ConfigParser<Quest> {
    override fun parse(line: String): Quest {
        // Because nothing is trimmed, a trailing carriage return would stay in the dialogId cell
        // and make its toInt throw.
        val fields = line.split("\t")

        // subType and talent need at least one integer; name, desc and pic
        // stay raw strings.
        return Quest(
            id = fields[0].toInt(),
            taskType = fields[1].toInt(),
            name = fields[2],
            desc = fields[3],
            type = fields[4].toInt(),
            subType = fields[5].split(",").map { it.toInt() },
            num = fields[6].toInt(),
            reward = fields[7].toInt(),
            order = fields[8].toInt(),
            talent = fields[9].split(",").map { it.toInt() },
            pic = fields[10],
            dialogId = fields[11].toInt(),
        )
    }
}
