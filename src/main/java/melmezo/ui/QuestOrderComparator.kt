/*
 * Orders quests in ascending order of their order field.
 */
package melmezo.ui

import com.pelsalio.core.model.Quest

class QuestOrderComparator : Comparator<Quest> {
    override fun compare(first: Quest, second: Quest): Int = compareValues(first.order, second.order)
}
