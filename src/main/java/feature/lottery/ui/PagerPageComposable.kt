/*
 * Chooses pager page content by index: page 0 shows the lottery page, and every other index shows
 * the gift page.
 */
package feature.lottery.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object PagerPageComposable {
    @Composable
    fun PagerScope.PagerPage(pageIndex: Int) {
        if (pageIndex == 0) {
            ExpensiveLotteryPage()
        } else {
            ExpensiveGiftPage()
        }
    }
}
