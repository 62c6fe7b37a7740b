/*
 * Renders only the history coupon heading in h2 style. Unlike the ally and hero labels, it has no
 * info icon and opens no dialog.
 */
package sell.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.pelsalio.chuanqirensheng.R

internal object HistoryCouponLabel {
    @Composable
    fun BoxScope.Content() {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.history_coupon),
            style = MaterialTheme.typography.h2
        )
    }
}
