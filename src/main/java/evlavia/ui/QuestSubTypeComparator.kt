/*
 * Orders quests by their first subType entry in ascending order, treating an empty subType as 0.
 */
package evlavia.ui

import com.pelsalio.core.model.Quest

internal class QuestSubTypeComparator : Comparator<Quest> {
    override fun compare(o1: Quest, o2: Quest): Int {
        return compareValues(
            o1.subType.getOrElse(0) { 0 },
            o2.subType.getOrElse(0) { 0 },
        )
    }
}
