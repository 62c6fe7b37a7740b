/*
 * Tracks whether the app is in the foreground by counting activities between onStart and onStop,
 * with the callbacks registered on the application by initialize. The first start after the count
 * is zero lifts the sound suspension. The stop that brings it back to zero disables the app, then
 * suspends and stops all sound on the global coroutine scope. Every start re-enables the app, and
 * every resume asks the scene router to route to a screen.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.SceneRouter
import app.ads.SoundManager
import app.android.init.ContextInitializer
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.launch

/**
 * Activity 生命周期与前台/后台检测
 */
class ActivityForegroundTracker : ContextInitializer<GameApp> {

    private var startedActivityCount = 0

    override fun initialize(context: GameApp) {
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activity 创建时暂无需处理
            }

            override fun onActivityStarted(activity: Activity) {
                // A newly started activity gets onStart before the old one gets onStop, so
                // switching screens goes 1 to 2 to 1 and never reaches zero here.
                if (startedActivityCount == 0) {
                    // 从后台切换到前台
                    // 恢复音频（从暂停状态恢复）
                    SoundManager.setSuspended(false)
                }
                GameApp.instance.setEnabled(true)
                startedActivityCount++
            }

            override fun onActivityResumed(activity: Activity) {
                SceneRouter.routeToScreen()
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
                if (startedActivityCount == 0) {
                    // 从前台切换到后台
                    GameApp.instance.setEnabled(false)
                    // 暂停音频
                    GameApp.globalScope.launch {
                        SoundManager.setSuspended(true)
                        SoundManager.stopAll()
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // 保存状态时暂无需处理
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Activity 销毁时暂无需处理
            }
        })
    }
}
