/*
 * Defers a reward. It stores a lambda in UiStateHolder.onDismiss, and when that lambda is invoked
 * it adds one extra currency and runs the callback on the main thread.
 */
package ad

import com.pelsalio.chuanqirensheng.application.GameApp
import app.pool.RewardManager
import app.state2.UiStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InterstitialAdManager {
    var shown = false

    fun register(adId: String, callback: suspend () -> Unit) {
        // The flag stays true from registration until the callback finishes or reset is called. A
        // register call in between is dropped, and its callback never runs.
        if (shown) return
        shown = true
        UiStateHolder.onDismiss.value = {
            launchAd(callback)
        }
    }

    private fun launchAd(callback: suspend () -> Unit) {
        GameApp.globalScope.launch(Dispatchers.Main) {
            RewardManager.extraCurrency.value += 1
            callback()
            shown = false
        }
    }

    fun reset() {
        shown = false
    }

    fun onAdEvent(event: Int) {

    }
}
