/*
 * Stores the page-rendering composable lambdas in vals, so each reference returns the same shared
 * instance.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import rank.RankData

/** 排行榜页 Lambda 常量 */
object RankScreenSingletons {
    /**
     * Adapts RankPageContent's BoxScope extension to the lambda shape that RankPage takes as
     * content.
     */
    val rankPageLambda: @Composable BoxScope.(rankData: RankData, index: Int) -> Unit = { rankData, index -> with(RankPageContent) { renderRankPage(rankData, index) } }
    val rankPageAltLambda: @Composable BoxScope.(rankData: RankData, index: Int) -> Unit = { rankData, index -> with(RankPageAltContent) { renderRankPage(rankData, index) } }
    /**
     * Routes a pager page index to PagerPageContent.renderPagerPage.
     */
    val pagerLambda: @Composable PagerScope.(index: Int) -> Unit = { index -> with(PagerPageContent) { renderPagerPage(index) } }
}
