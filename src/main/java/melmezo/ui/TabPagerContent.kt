/*
 * Maps each pager page to the screen for its tab, which is looked up in tabs by page index.
 */
package melmezo.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class TabPagerContent(private val tabs: List<MelmeZoTab>, private val pagerState: PagerState) {
    @Composable
    fun drawPage(scope: PagerScope, pageIndex: Int) {
        when (tabs[pageIndex]) {
            MelmeZoTab.Draw -> MelmeZoPage()
            MelmeZoTab.Task -> taskPage()
            MelmeZoTab.Package -> MelmeZoPackagePage()
            // autoRefresh is true only for the page currently shown. A rank page composed while it
            // is not the current page gets false.
            MelmeZoTab.Rank -> MelmeZoRankPage(autoRefresh = pagerState.currentPage == pageIndex)
            MelmeZoTab.Pass -> MonthlyMiniLorviDorPage()
        }
    }
}
