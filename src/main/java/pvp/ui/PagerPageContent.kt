/*
 * Chooses which ranking page a pager page renders, based on its index.
 */
package pvp.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import app.rank.RankPage

object PagerPageContent {
    @Composable
    fun PagerScope.renderPagerPage(index: Int) {
        // Only index 0 gets pvp2RankEntries with the main lambda; every other index, negative
        // included, gets rankAwards with the alternate lambda.
        if (index == 0) {
            RankPage(19, pvp2RankEntries, content = RankScreenSingletons.rankPageLambda)
        } else {
            RankPage(18, rankAwards, content = RankScreenSingletons.rankPageAltLambda)
        }
    }
}
