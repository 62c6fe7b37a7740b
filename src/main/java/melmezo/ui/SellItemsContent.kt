/*
 * Draws one sale item per list index through sellItem, with its scale set to 0.9f.
 */
package melmezo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelsalio.core.model.Sell
import sell.ui.sellItem

class SellItemsContent(
    private val sells: List<Sell>,
    private val avatarOnly: Boolean
) {
    @Composable
    fun drawSellItem(scope: LazyItemScope, index: Int) {
        sellItem(
            sell = sells[index],
            scale = 0.9f,
        )
    }
}
