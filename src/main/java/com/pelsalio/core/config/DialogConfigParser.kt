package com.pelsalio.core.config

import com.pelsalio.core.model.Dialog

class DialogConfigParser : ConfigParser<Dialog> {
    override fun parse(line: String): Dialog {
        // Needs at least 11 columns (0 to 10); a missing one throws IndexOutOfBoundsException.
        val fields = line.split("\t")
        
        return Dialog(
            storyId = fields[0].trim().toInt(),
            storySection = fields[1].trim().toInt(),
            sortOrder = fields[2].trim().toInt(),
            text = fields[3].trim(),
            leftArtRepr = fields[4].trim(),
            leftArtName = fields[5].trim(),
            rightArtRepr = fields[6].trim(),
            condType = fields[7].trim().toInt(),
            condValue = fields[8].trim(),
            bgReprList = fields[9].trim(),
            eventIds = fields[10].trim().split(",").map { it.toInt() },
        )
    }
}
