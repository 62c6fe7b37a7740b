/*
 * Orders allies by battlePosition descending, because o2 is compared against o1.
 */
package app.logic

import com.pelsalio.core.model.Ally

class AllyBattlePositionComparator : Comparator<Ally> {
    override fun compare(o1: Ally, o2: Ally): Int = o2.battlePosition compareTo o1.battlePosition
}
