package feature.newtask.ui

import com.pelsalio.core.model.Quest
import kotlin.comparisons.compareValues

// Orders by descending score: done and unopened quests first, opened ones last.
class QuestOrderComparator : Comparator<Quest> {
    override fun compare(quest1: Quest, quest2: Quest): Int {
        // Arguments are swapped, so higher scores sort first: done +1000, opened -5000. Done and
        // unopened scores 1000, neither scores 0, done and opened scores -4000.
        val done1 = if (quest2.done) 1000 else 0
        val open1 = if (quest2.opened) -5000 else 0
        val done2 = if (quest1.done) 1000 else 0
        val open2 = if (quest1.opened) -5000 else 0
        return compareValues(done1 + open1, done2 + open2)
    }
}
