/*
 * Maps a pager page index to a cross-server rank page: index 0 shows the realtime ranking and
 * index 1 shows the final one.
 */
package evlavia.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object EvlaViaCrossRankPagerLambdas {
    val pageLambda: @Composable PagerScope.(Int) -> Unit =
        { CrossRankPageContent.run { PageContent(it) } }

    private object CrossRankPageContent {
        @Composable
        fun PagerScope.PageContent(index: Int) {
            // Any other index renders nothing.
            when (index) {
                0 -> EvlaViaRankPage(isRealtime = true, isCross = true)  // realtime cross-server rank
                1 -> EvlaViaRankPage(isRealtime = false, isCross = true) // final cross-server rank
            }
        }
    }
}
