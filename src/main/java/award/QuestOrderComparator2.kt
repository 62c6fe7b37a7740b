/*
 * Orders quests by their order value, ascending.
 */
package award

import com.pelsalio.core.model.Quest

class QuestOrderComparator2 : Comparator<Quest> {
    override fun compare(a: Quest, b: Quest): Int {
        return a.order.compareTo(b.order)
    }
}
