/*
 * Loads the config registry from the shared core, blocking with runBlocking so initialize returns
 * only after loading has finished.
 */
package app.init

import app.android.init.ContextInitializer
import app.battle.SharedHolder
import app.config.ConfigRegistry
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.runBlocking

/**
 * 核心数据加载任务
 */
class CoreLoadStartupTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        runBlocking {
            val core = SharedHolder.instance.core
            ConfigRegistry.loadConfigs(core)
        }
    }
}
