/*
 * Starts fire-and-forget coroutines on the app-wide scope that fetch the cloud save once and
 * reload the profile on a timer. startSync waits, fetches on IO, then publishes to
 * UiStateHolder.taskState. Both functions return at once when DebugSettings.enabled is set.
 */
package app.zenvadex

import app.debug.DebugSettings
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AutoSync {

    fun startSync() {
        if (DebugSettings.enabled) return
        val appScope = GameApp.globalScope
        appScope.launch(Dispatchers.IO) {
            // 延迟3秒后获取云存档信息
            delay(3000)
            val zenvaDex = GameApp.instance.getZenvaDex(false)
            // A null fetch leaves the previous task state untouched; the write is switched to
            // Main.
            if (zenvaDex != null) {
                withContext(Dispatchers.Main) {
                    UiStateHolder.taskState.value = zenvaDex
                }
            }
        }
    }

    suspend fun startPeriodicSync() {
        if (DebugSettings.enabled || GameApp.isDebugBypassed()) return
        GameApp.globalScope.launch(Dispatchers.IO) {
            async {
                // Each cycle lasts 30 minutes: 25 before reloading and notifying, then 5 more;
                // only cancelling globalScope ends it.
                while (true) {
                // 延迟25分钟后同步云存档并提示，之后再等待5分钟
                delay(25 * 60 * 1000)

                GameApp.instance.loadProfile()
                publishStatus(GameApp.instance.getWrapString(AppResources.string.auto_sync_tips))

                delay(5 * 60 * 1000)
                }
            }
        }
    }
}
