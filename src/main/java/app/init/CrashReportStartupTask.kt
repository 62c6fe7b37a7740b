/*
 * Initializes Bugly crash reporting once at startup, skipped entirely if either UiStateHolder flag
 * is set.
 */
package app.init

import app.android.init.ContextInitializer
import app.debug.DebugFlagStore
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import com.tencent.bugly.crashreport.CrashReport

/**
 * 崩溃上报启动任务
 */
class CrashReportStartupTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        // 两个标记都未置位时才初始化 Bugly
        if (!UiStateHolder.confirmed.value && !UiStateHolder.saving.value) {
            // The third argument is Bugly's debug switch, taken here from the forceWin debug flag.
            CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", DebugFlagStore.forceWin)
        }
    }
}
