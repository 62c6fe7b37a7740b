/*
 * Turns one tab-separated config line of at least nine columns into an Unlock, reading part[2] as
 * an integer and part[3] to part[5] as comma-separated integer lists.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.Unlock

class UnlockConfigParser : ConfigParser<Unlock> {
    override fun parse(line: String): Unlock {
        val part = line.split("\t")
        val id = part[0].trim().toInt()
        val name = part[1].trim()
        val playerLevelLimit = part[2].trim().toInt()
        // A blank list column splits to a single empty string, so toInt throws rather than
        // yielding an empty list.
        val map = part[3].trim().split(",").map { it.toInt() }
        val auto = part[4].trim().split(",").map { it.toInt() }
        val race = part[5].trim().split(",").map { it.toInt() }

        val descriptionMap = part[6].trim()
        val descriptionSkill = part[7].trim()
        val descriptionOther = part[8].trim()
        // Fields are filled by position: part[2] goes to initialLock, part[3] to part[5] to
        // conditionType, conditionNum and show, and part[6] to part[8] to desc, url and icon.
        return Unlock(
            id = id,
            name = name,
            initialLock = playerLevelLimit,
            conditionType = map,
            conditionNum = auto,
            show = race,
            desc = descriptionMap,
            url = descriptionSkill,
            icon = descriptionOther
        )
    }
}
