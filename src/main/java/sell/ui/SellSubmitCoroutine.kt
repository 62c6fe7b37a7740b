package sell.ui

import app.monthcard.MonthCardManager
import com.pelsalio.core.model.Sell
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that grants the award for [sell].
 */
class SellSubmitCoroutine(val sell: Sell) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not used. Each call runs grantAward again, and nothing here stops repeats.
        MonthCardManager.grantAward(sell)
    }
}
