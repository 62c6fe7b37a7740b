/*
 * Startup task whose initialize is empty and ignores the given context.
 */
package app.init

import app.android.init.ContextInitializer
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * 保留的启动任务占位槽
 */
class ReserveStartupTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
    }
}
