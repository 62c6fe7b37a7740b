/*
 * Startup task whose initialize does nothing, so running it has no effect.
 */
package app.init

import app.android.init.ContextInitializer
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * 空启动任务
 * 用于占位，不做任何操作
 */
class EmptyStartupTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
    }
}
