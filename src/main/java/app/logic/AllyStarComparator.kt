/*
 * Orders allies by star, highest first, because o2 is compared against o1.
 */
package app.logic

import com.pelsalio.core.model.Ally

class AllyStarComparator : Comparator<Ally> {
    override fun compare(o1: Ally, o2: Ally): Int = o2.star compareTo o1.star
}
