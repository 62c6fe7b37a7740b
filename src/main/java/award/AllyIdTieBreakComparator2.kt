/*
 * Orders allies by the wrapped comparator and breaks ties by ascending id.
 */
package award

import com.pelsalio.core.model.Ally

class AllyIdTieBreakComparator2(
    private val comparator: Comparator<Ally>
) : Comparator<Ally> {
    override fun compare(a: Ally, b: Ally): Int {
        val compared = comparator.compare(a, b)
        return if (compared != 0) compared else a.id.compareTo(b.id)
    }
}
