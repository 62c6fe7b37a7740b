/*
 * Fits SellPageContent to the pager's page-content lambda shape and forwards each page index
 * unchanged.
 */
package sell.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

internal object SellAllPagerComposables {
    val sellPageLambda: @Composable (PagerScope.(Int) -> Unit) = { page ->
        SellPageContent.run { Content(page) }
    }
}
