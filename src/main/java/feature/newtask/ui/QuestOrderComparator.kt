package feature.newtask.ui

import com.pelsalio.core.model.Quest
import kotlin.comparisons.compareValues

class QuestOrderComparator : Comparator<Quest> {
    override fun compare(quest1: Quest, quest2: Quest): Int {
        // Arguments are swapped, so higher scores sort first: done +1000, opened -5000.
        val done1 = if (quest2.done) 1000 else 0
        val open1 = if (quest2.opened) -5000 else 0
        val done2 = if (quest1.done) 1000 else 0
        val open2 = if (quest1.opened) -5000 else 0
        return compareValues(done1 + open1, done2 + open2)
    }
}
