/*
 * Orders sells by price when the entry's type key is 4, and by priceType otherwise. Null values
 * sort first.
 */
package sell.ui

import com.pelsalio.core.model.Sell

class SellPriceComparator(private val entry: Map.Entry<Int,List<Sell>>): Comparator<Sell> {
    override fun compare(first: Sell?, second: Sell?): Int {
        val compareFirst=if (entry.key==4) first?.price else first?.priceType
        val compareSecond=if (entry.key==4) second?.price else second?.priceType
        return compareValues(compareFirst, compareSecond)
    }
}
