/*
 * Orders allies by quality, highest first, giving the same order as AllyQualityComparator.
 */
package app.logic

import com.pelsalio.core.model.Ally

class AllyQualityReverseComparator : Comparator<Ally> {
    override fun compare(o1: Ally, o2: Ally): Int = o2.quality compareTo o1.quality
}
