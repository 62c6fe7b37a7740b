/*
 * Startup task with an empty initialize; running it changes nothing.
 */
package app.init

import app.android.init.ContextInitializer
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * 占位空任务
 */
class StubStartupTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
    }
}
