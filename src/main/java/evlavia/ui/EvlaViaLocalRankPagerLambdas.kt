package evlavia.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object EvlaViaLocalRankPagerLambdas {
    val pageLambda: @Composable PagerScope.(Int) -> Unit =
        { LocalRankPageContent.run { PageContent(it) } }

    private object LocalRankPageContent {
        @Composable
        fun PagerScope.PageContent(index: Int) {
            // Only indices 0 and 1 render anything; any other page stays blank, so the pager
            // should hold two pages.
            when (index) {
                0 -> EvlaViaRankPage(isCurrentPlatform = true, isCrossServer = false)  // 当前平台排行
                1 -> EvlaViaRankPage(isCurrentPlatform = false, isCrossServer = false) // 跨平台排行
            }
        }
    }
}
