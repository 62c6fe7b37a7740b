/*
 * Handles reward requests behind the BuyAdState.buyingState guard. If
 * VipManager.isEffect39Unlocked is set, it grants the reward immediately. Otherwise it hands the
 * request to InterstitialAdManager and keeps the guard set for ten seconds.
 */
package ad

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import app.pool.RewardManager
import app.reward.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RewardAdManager {
    var loading = false
    var loadCount = 0

    private fun loadAdInternal(adId: String, callback: suspend () -> Unit) {
        InterstitialAdManager.register(adId, callback)
        // Counts every hand-off, including ones that InterstitialAdManager ignores because a
        // callback is already pending.
        loadCount++
    }

    fun register(adId: String, callback: suspend () -> Unit) {
        // While a request is in progress, a new one only publishes a status message and returns.
        if (BuyAdState.buyingState.value) {
            GameApp.instance.run {
                publishStatus(GameApp.instance.getWrapString(R.string.greater_than_10_seconds))
            }
            return
        }
        // The flag is set before the coroutine launches, so a second call made before the
        // coroutine starts is already rejected.
        BuyAdState.buyingState.value = true
        GameApp.globalScope.launch(Dispatchers.Main) {
            if (VipManager.isEffect39Unlocked) {
                RewardManager.extraCurrency.value++
                callback()
                BuyAdState.buyingState.value = false
            } else {
                loadAdInternal(adId, callback)
                // In this path the flag clears after a fixed 10 seconds, whether or not the
                // deferred callback has run yet.
                delay(10000L)
                BuyAdState.buyingState.value = false
            }
        }
    }
}
