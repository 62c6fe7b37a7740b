package feature.newtask.ui

import com.pelsalio.core.model.Quest

// Orders by descending score: done and unopened quests first, opened ones last.
class QuestOrderComparator : Comparator<Quest?> {
    override fun compare(a: Quest?, b: Quest?): Int {
        // Done and unopened scores 1000, neither scores 0, done and opened scores -4000. Null
        // input throws.
        val aScore = (if (a!!.done) 1000 else 0) + (if (a.opened) -5000 else 0)
        val bScore = (if (b!!.done) 1000 else 0) + (if (b.opened) -5000 else 0)
        return compareValues(bScore, aScore)
    }
}
