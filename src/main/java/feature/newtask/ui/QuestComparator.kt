package feature.newtask.ui

import com.pelsalio.core.model.Quest

// Orders quests by descending score: done quests first, opened quests last
class QuestComparator : Comparator<Quest> {
    /**
     * Arguments are swapped for a descending sort: done 1000, then 0, then opened-done -4000, then
     * opened -5000.
     */
    override fun compare(o1: Quest, o2: Quest): Int {
        val scoreA =
            (if (o2.done) 1000 else 0) + (if (o2.opened) -5000 else 0)
        val scoreB = (if (o1.done) 1000 else 0) + (if (o1.opened) -5000 else 0)
        return scoreA.compareTo(scoreB)
    }

}
