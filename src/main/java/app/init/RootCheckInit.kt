/*
 * Starts a background watcher when neither UiStateHolder flag is set. It polls RootBeer's checks
 * on an IO coroutine. On any hit it shows the root_tips message and exits the app. Otherwise it
 * keeps checking for as long as the process lives.
 */
package app.init

import app.codec.SystemHelper
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.scottyab.rootbeer.RootBeer
import app.android.init.ContextInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.state2.UiStateHolder

class RootCheckInit : ContextInitializer<GameApp> {
    override fun initialize(context: GameApp) {
        // Lite builds skip the root check
        if ("hykbProductChina".contains("Lite")) return

        val uiStateHolder: UiStateHolder = UiStateHolder
        // The flags are read only here, so setting them later neither starts nor stops a watcher
        // that is already running.
        if (!uiStateHolder.confirmed.value && !uiStateHolder.saving.value) {
            GameApp.Companion.globalScope.launch {
                async(Dispatchers.IO) {
                    // The first check runs one second after init.
                    delay(1000)

                    while (true) {
                        val rootBeer = RootBeer(GameApp.Companion.instance)
                        // The || chain stops at the first check that returns true, so the
                        // remaining checks are skipped on that pass.
                        if (rootBeer.checkForBinary("su") || rootBeer.checkForDangerousProps() ||
                            rootBeer.checkForRWPaths() || rootBeer.detectTestKeys() ||
                            rootBeer.checkSuExists() || rootBeer.checkForRootNative() ||
                            rootBeer.checkForMagiskBinary()
                        ) {
                            publishStatus(context.getString(R.string.root_tips))
                            // The two-second pause gives the published tip time to be seen before
                            // the exit.
                            delay(2000)
                            SystemHelper.exitApp()
                        }
                        // With the next delay, passes are spaced 5000 + 1000 = 6000 ms apart, plus
                        // the time the checks take.
                        delay(5000)
                        delay(1000)
                    }
                }
            }
        }
    }
}
