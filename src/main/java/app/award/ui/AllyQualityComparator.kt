package app.award.ui

import com.pelsalio.core.model.Ally

/** Orders allies by quality, highest first. */
class AllyQualityComparator : Comparator<Ally> {
    override fun compare(first: Ally, second: Ally): Int {
        return compareValues(second.quality, first.quality)
    }
}
