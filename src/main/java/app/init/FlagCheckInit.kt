/*
 * Reads UiStateHolder's confirmed flag at startup and, only when it is false, also reads the
 * saving flag.
 */
package app.init

import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import app.android.init.ContextInitializer

class FlagCheckInit : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        val uiStateHolder = UiStateHolder
        if (!uiStateHolder.confirmed.value) {
            uiStateHolder.saving.value
        }
    }
}
