/*
 * Orders allies by quality, highest first, because o2 is compared against o1.
 */
package app.logic

import com.pelsalio.core.model.Ally

class AllyQualityComparator : Comparator<Ally> {
    override fun compare(o1: Ally, o2: Ally): Int = o2.quality compareTo o1.quality
}
