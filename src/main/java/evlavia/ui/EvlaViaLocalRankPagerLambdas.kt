/*
 * Maps a pager page index to a local, non-cross rank page: index 0 shows the realtime ranking and
 * index 1 shows the final one.
 */
package evlavia.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object EvlaViaLocalRankPagerLambdas {
    val pageLambda: @Composable PagerScope.(Int) -> Unit =
        { LocalRankPageContent.run { PageContent(it) } }

    private object LocalRankPageContent {
        @Composable
        fun PagerScope.PageContent(index: Int) {
            // Pages other than 0 and 1 render empty.
            when (index) {
                0 -> EvlaViaRankPage(isRealtime = true, isCross = false)  // realtime rank
                1 -> EvlaViaRankPage(isRealtime = false, isCross = false) // final rank
            }
        }
    }
}
