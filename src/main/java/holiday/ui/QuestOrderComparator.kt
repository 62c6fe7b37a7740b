/*
 * Compares quests by ascending order value, the first sort pass.
 */
package holiday.ui

import com.pelsalio.core.model.Quest

class QuestOrderComparator : Comparator<Quest> {
    override fun compare(o1: Quest, o2: Quest): Int {
        return compareValues(o1.order, o2.order)
    }

}
