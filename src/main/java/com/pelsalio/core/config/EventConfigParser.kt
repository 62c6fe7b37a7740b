package com.pelsalio.core.config

import com.pelsalio.core.model.Event

class EventConfigParser : ConfigParser<Event> {
    override fun parse(line: String): Event {
        // Nothing is trimmed, so a line ending in a carriage return carries it into the last cell,
        // and the last item of front2 then fails toInt.
        val fields = line.split("\t")
        
        // Every comma-list column needs at least one number; an empty cell throws. isEnd is
        // true only when column 20 parses to 1.
        return Event(
            id = fields[0].toInt(),
            name = fields[1],
            age = fields[2].split(",").map { it.toInt() },
            appear = fields[3].split(",").map { it.toInt() },
            same = fields[4].toInt(),
            front = fields[5].split(",").map { it.toInt() },
            disappear = fields[6].split(",").map { it.toInt() },
            weight = fields[7].toInt(),
            condition = fields[8].toInt(),
            play = fields[9].toInt(),
            playPara1 = fields[10].split(",").map { it.toInt() },
            playPara2 = fields[11].split(",").map { it.toDouble() },
            winReward = fields[12].split(",").map { it.toInt() },
            loseReward = fields[13].split(",").map { it.toInt() },
            dialogId = fields[14].toInt(),
            dialogType = fields[15].toInt(),

            showText = fields[16],
            startText = fields[17],
            winText = fields[18],

            loseText = fields[19],

            isEnd = fields[20].toInt() == 1,
            endType = fields[21].toInt(),

            storyDesc1 = fields[22],
            storyDesc2 = fields[23],

            storyBag = fields[24].toInt(),
            eventAttribute1 = fields[25].toInt(),

            eventAttribute2 = fields[26].toInt(),
            eventAttribute3 = fields[27].toInt(),

            eventAttribute4 = fields[28].toInt(),
            eventAttribute5 = fields[29].toInt(),

            eventAttribute6 = fields[30].toInt(),
            eventAttribute7 = fields[31].toInt(),

            eventAttribute8 = fields[32].toDouble(),
            eventAttribute9 = fields[33].toDouble(),

            eventAttribute10 = fields[34].toDouble(),
            eventAttribute11 = fields[35].toInt(),

            pic = fields[36],
            bgPic = fields[37],

            isMainLine = fields[38].toInt(),
            isRepeat = fields[39].toInt(),

            front2 = fields[40].split(",").map { it.toInt() },
        )
    }
}
