/*
 * Orders allies by ascending gameHp, so sorting with it puts the lowest-hp ally first.
 */
package app.skill

import com.pelsalio.core.model.Ally

import kotlin.comparisons.compareValues

internal class HpComparator : Comparator<Ally> {

    override fun compare(a: Ally, b: Ally): Int {
        return compareValues(a.gameHp, b.gameHp)
    }

}
