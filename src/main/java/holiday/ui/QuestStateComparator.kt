/*
 * Scores quests as done and unopened 1000, plain 0, opened and done -4000, opened and undone
 * -5000; each quest's score comes from the other argument, so higher scores sort first.
 */
package holiday.ui

import com.pelsalio.core.model.Quest

// Orders quests by descending state score.
class QuestStateComparator : Comparator<Quest> {
    override fun compare(o1: Quest, o2: Quest): Int {
        val point1 = if (o2.done) 1000 else 0
        val openPoint1 = if (o2.opened) -5000 else 0
        val finalPoint1 = point1 + openPoint1
        val point2 = if (o1.done) 1000 else 0
        val openPoint2 = if (o1.opened) -5000 else 0
        val finalPoint2 = point2 + openPoint2
        return compareValues(finalPoint1, finalPoint2)
    }

}
