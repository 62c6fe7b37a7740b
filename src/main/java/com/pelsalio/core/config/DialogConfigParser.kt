/*
 * Builds a Dialog from one tab-separated line of at least eleven cells. Every cell is trimmed, and
 * the condition cell becomes a list of integers.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Dialog

class DialogConfigParser : ConfigParser<Dialog> {
    override fun parse(line: String): Dialog {
        val fields = line.split("\t")
        
        // An empty condition cell throws, since splitting it yields one empty string that toInt
        // rejects; pieces after each comma are not trimmed before toInt.
        return Dialog(
            id = fields[0].trim().toInt(),
            mainId = fields[1].trim().toInt(),
            type = fields[2].trim().toInt(),
            desc = fields[3].trim(),
            answer1 = fields[4].trim(),
            answer2 = fields[5].trim(),
            answer3 = fields[6].trim(),
            correct = fields[7].trim().toInt(),
            npcPic = fields[8].trim(),
            npcName = fields[9].trim(),
            condition = fields[10].trim().split(",").map { it.toInt() },
        )
    }
}
