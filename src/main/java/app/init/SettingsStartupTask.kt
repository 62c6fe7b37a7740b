/*
 * Registers the sound effects with SoundManager at startup; the application context passed in is
 * unused.
 */
package app.init

import app.ads.SoundManager
import app.android.init.ContextInitializer
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * 声音设置初始化
 */
class SettingsStartupTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        SoundManager.registerEffects()
    }
}
