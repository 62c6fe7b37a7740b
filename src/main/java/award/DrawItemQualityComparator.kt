/*
 * Orders draw items by quality with the lowest first.
 */
package award

import com.pelsalio.core.model.DrawItem

class DrawItemQualityComparator : Comparator<DrawItem> {
    override fun compare(a: DrawItem, b: DrawItem): Int {
        return a.quality.compareTo(b.quality)
    }
}
