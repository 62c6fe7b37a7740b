/*
 * Plants a single Timber tree at startup, so Timber calls across the app are routed to it.
 */
package app.init

import app.debug.DebugFlagStore
import app.android.init.ContextInitializer
import com.pelsalio.chuanqirensheng.application.GameApp
import timber.log.Timber

class TimberInit : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        Timber.plant(TimberTree())
    }

    class TimberTree : Timber.DebugTree() {

        /**
         * The override never calls DebugTree's log, so messages are discarded whether or not
         * verboseLog is set.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (!DebugFlagStore.verboseLog) return
        }
    }
}
