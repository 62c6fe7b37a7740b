/*
 * Sorts quests by their order value, smallest first.
 */
package feature.quest.ui

import com.pelsalio.core.model.Quest

class QuestOrderComparator: Comparator<Quest> {

    override fun compare(
        p0: Quest,
        p1: Quest
    ): Int {
        return p0.order.compareTo(p1.order)
    }

}
