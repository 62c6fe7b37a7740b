/*
 * Ranks quests by descending score (done +1000, opened −5000), so done unopened quests come first
 * and opened unfinished quests come last.
 */
package feature.quest.ui

import com.pelsalio.core.model.Quest

class QuestStatusComparator: Comparator<Quest> {

    override fun compare(
        p0: Quest,
        p1: Quest
    ): Int {
        // The operands are swapped so that the sort is descending.
        val statusA = (if (p1.done) 1000 else 0) + (if (p1.opened) -5000 else 0)
        val statusB = (if (p0.done) 1000 else 0) + (if (p0.opened) -5000 else 0)
        return statusA.compareTo(statusB)
    }
}
