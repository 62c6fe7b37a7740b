/*
 * Picks a pager page by index: 0 shows the tower page, 1 the sell page, and any other index,
 * negatives included, the rank page.
 */
package feature.tower.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object TowerAllPagerLambda {

    @Composable
    fun PagerScope.renderPagerPage(page: Int) {
        when (page) {
            0 -> TowerPage()
            1 -> TowerSellPage()
            else -> TowerRankPage()
        }
    }
}
