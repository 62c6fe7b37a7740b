package evlavia.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object EvlaViaCrossRankPagerLambdas {
    val pageLambda: @Composable PagerScope.(Int) -> Unit =
        { CrossRankPageContent.run { PageContent(it) } }

    private object CrossRankPageContent {
        @Composable
        fun PagerScope.PageContent(index: Int) {
            // Only indices 0 and 1 render anything; any other page stays blank, so the pager
            // should hold two pages.
            when (index) {
                0 -> EvlaViaRankPage(isCurrentPlatform = true, isCrossServer = true)  // 当前平台跨服排行
                1 -> EvlaViaRankPage(isCurrentPlatform = false, isCrossServer = true) // 跨平台排行
            }
        }
    }
}
