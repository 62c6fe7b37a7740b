/*
 * Orders sales in ascending order of priority, so lower values sort first.
 */
package melmezo.ui

import com.pelsalio.core.model.Sell

class SellPriorityComparator : Comparator<Sell> {
    override fun compare(first: Sell, second: Sell): Int = compareValues(first.priority, second.priority)
}
