/*
 * Builds a MelmeZoActivity from a tab-separated line whose first twelve cells are required and
 * trimmed. Cells twelve to fifteen are optional, so shorter lines still parse. startTime and
 * endTime stay as text.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.MelmeZoActivity

class MelmeZoActivityConfigParser : ConfigParser<MelmeZoActivity> {
    override fun parse(line: String): MelmeZoActivity {
        val fields = line.split("\t")
        
        // A missing banner or icon becomes an empty string, and a missing or blank list cell
        // becomes an empty list. Example: a thirteen-cell line gets banner from cell twelve, an
        // empty icon and two empty lists.
        return MelmeZoActivity(
            id = fields[0].trim().toInt(),
            season = fields[1].trim().toInt(),
            title = fields[2].trim(),
            unlockId = fields[3].trim().toInt(),
            drawType = fields[4].trim().toInt(),
            miniLorviDorSeason = fields[5].trim().toInt(),
            taskType = fields[6].trim().toInt(),
            rankRewardStartId = fields[7].trim().toInt(),
            rankRewardEndId = fields[8].trim().toInt(),
            startTime = fields[9].trim(),
            endTime = fields[10].trim(),
            enabled = fields[11].trim().toInt(),
            banner = fields.getOrNull(12)?.trim() ?: "",
            icon = fields.getOrNull(13)?.trim() ?: "",
            giftSellIds = fields.getOrNull(14)?.trim()?.takeIf { it.isNotEmpty() }
                                    ?.split(",")?.map { it.toInt() } ?: emptyList(),
            showItem = fields.getOrNull(15)?.trim()?.takeIf { it.isNotEmpty() }
                                    ?.split(",")?.map { it.toInt() } ?: emptyList()
        )
    }
}
