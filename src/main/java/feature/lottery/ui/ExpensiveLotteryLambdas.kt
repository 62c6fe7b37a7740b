/*
 * Holds a replaceable pager page lambda that hands each page index to PagerPageComposable's
 * PagerPage.
 */
package feature.lottery.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object ExpensiveLotteryLambdas {
    var lambda: @Composable PagerScope.(page: Int) -> Unit = { pageIndex ->
        with(PagerPageComposable) { PagerPage(pageIndex) }
    }
}
