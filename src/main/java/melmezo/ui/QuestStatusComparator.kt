package melmezo.ui

import com.pelsalio.core.model.Quest

// Descending by status score: done quests first, opened quests last.
class QuestStatusComparator : Comparator<Quest> {
    override fun compare(first: Quest, second: Quest): Int = compareValues(
        (if (second.done) 1000 else 0) + (if (second.opened) -5000 else 0),
        (if (first.done) 1000 else 0) + (if (first.opened) -5000 else 0)
    )
}
