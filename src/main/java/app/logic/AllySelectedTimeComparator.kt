/*
 * Orders allies by selectedTime ascending, so the smallest selectedTime comes first.
 */
package app.logic

import com.pelsalio.core.model.Ally

class AllySelectedTimeComparator : Comparator<Ally> {
    override fun compare(o1: Ally, o2: Ally): Int = o1.selectedTime compareTo o2.selectedTime
}
