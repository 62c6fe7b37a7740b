/*
 * Orders allies by star, highest first, giving the same order as AllyStarComparator.
 */
package app.logic

import com.pelsalio.core.model.Ally

class AllyStarReverseComparator : Comparator<Ally> {
    override fun compare(o1: Ally, o2: Ally): Int = o2.star compareTo o1.star
}
