/*
 * Sorts quests by score, done +1000 and opened −5000, highest first because o2's score is compared
 * to o1's.
 */
package feature.quest.ui

import com.pelsalio.core.model.Quest

/**
 * 任务比较器
 */
class QuestComparator : Comparator<Quest> {
    override fun compare(o1: Quest, o2: Quest): Int {
        // 计算o2的优先级，未打开的任务优先级更高
        val priority1 = (if (o2.done) 1000 else 0) + (if (o2.opened) -5000 else 0)
        val priority2 = (if (o1.done) 1000 else 0) + (if (o1.opened) -5000 else 0)
        return priority1.compareTo(priority2)
    }
}
