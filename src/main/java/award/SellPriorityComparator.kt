/*
 * Orders sells by priority, ascending, so lower values come first.
 */
package award

import com.pelsalio.core.model.Sell

class SellPriorityComparator : Comparator<Sell> {
    override fun compare(a: Sell, b: Sell): Int {
        return a.priority.compareTo(b.priority)
    }
}
