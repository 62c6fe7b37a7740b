/*
 * Wraps each coupon label's Content() in a BoxScope lambda, so callers can pass the labels as slot
 * content for a Box.
 */
package sell.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object DrawPageComposables {
    val allyCouponLambda: @Composable (BoxScope.() -> Unit) = {
        AllyCouponLabel.run { Content() }
    }
    
    val heroCouponLambda: @Composable (BoxScope.() -> Unit) = {
        HeroCouponLabel.run { Content() }
    }

    val historyCouponLambda: @Composable (BoxScope.() -> Unit) = {
        HistoryCouponLabel.run { Content() }
    }
}
