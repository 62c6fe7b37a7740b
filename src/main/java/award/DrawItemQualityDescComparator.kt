/*
 * Orders draw items by quality with the highest first, because the operands are swapped.
 */
package award

import com.pelsalio.core.model.DrawItem

class DrawItemQualityDescComparator : Comparator<DrawItem> {
    override fun compare(a: DrawItem, b: DrawItem): Int {
        return b.quality.compareTo(a.quality)
    }
}
