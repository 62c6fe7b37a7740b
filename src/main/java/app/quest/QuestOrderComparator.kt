/*
 * Ranks quests by ascending order value, and equal orders compare as zero.
 */
package app.quest

import com.pelsalio.core.model.Quest

/**按 order 升序比较任务 */
class QuestOrderComparator: Comparator<Quest> {
    override fun compare(a: Quest, b: Quest): Int {
        return compareValues(a.order, b.order)
    }
}
