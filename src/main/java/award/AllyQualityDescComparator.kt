/*
 * Orders allies by quality with the highest first, because the operands are swapped.
 */
package award

import com.pelsalio.core.model.Ally

class AllyQualityDescComparator : Comparator<Ally> {
    override fun compare(a: Ally, b: Ally): Int {
        return b.quality.compareTo(a.quality)
    }
}
