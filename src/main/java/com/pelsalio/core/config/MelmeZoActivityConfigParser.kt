package com.pelsalio.core.config

import com.pelsalio.core.model.MelmeZoActivity

class MelmeZoActivityConfigParser : ConfigParser<MelmeZoActivity> {
    override fun parse(line: String): MelmeZoActivity {
        // Columns 0 to 11 are required; 12 to 15 may be absent.
        val fields = line.split("\t")
        
        // Missing columns 12 and 13 become empty strings; missing or blank columns 14 and 15
        // become empty lists instead of throwing.
        return MelmeZoActivity(
            id = fields[0].trim().toInt(),
            groupId = fields[1].trim().toInt(),
            activityName = fields[2].trim(),
            drawTimes = fields[3].trim().toInt(),
            drawGroup = fields[4].trim().toInt(),
            drawPool = fields[5].trim().toInt(),
            leftArtRepr = fields[6].trim().toInt(),
            centralArtRepr = fields[7].trim().toInt(),
            rightArtRepr = fields[8].trim().toInt(),
            videoId = fields[9].trim(),
            videoUrl = fields[10].trim(),
            activityScene = fields[11].trim().toInt(),
            activityNameArt =  fields.getOrNull(12)?.trim() ?: "",
            activityBg =  fields.getOrNull(13)?.trim() ?: "",
            giftEffectList =  fields.getOrNull(14)?.trim()?.takeIf { it.isNotEmpty() }
                                    ?.split(",")?.map { it.toInt() } ?: emptyList(),
            tipRepr =  fields.getOrNull(15)?.trim()?.takeIf { it.isNotEmpty() }
                                    ?.split(",")?.map { it.toInt() } ?: emptyList()
        )
    }
}
