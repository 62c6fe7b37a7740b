package sell.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal object SellPageContent {
    @Composable
    fun PagerScope.Content(page: Int) {
        // Indices above 3 or below 0 fall through to SellPage(listOf(4)). For example, page 7
        // renders the same content as page 4.
        when (page) {
            0 -> DrawPage()//抽卡页
            1 -> SellPage(listOf(1, 31))
            2 -> SellPage(listOf(2))
            3 -> SellPage(listOf(3))
            else -> SellPage(listOf(4))
        }
    }
}
