/*
 * Sets a persistent "p0k1" flag, then waits 200 ms and throws an exception from a global-scope
 * coroutine; the exception message ends with the current user id.
 */
package app.session

import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CheatBanner {
    fun show() {
        GameApp.globalScope.launch {
            PrefsStore.putBoolean("p0k1", true)
            delay(200)
            throw IllegalStateException(buildString {
                append("\u4f5c\u5f0a\uff0c\u8003\u8651\u5c01\u53f7,")
                append(GameApp.instance.currentUserId)
            })
        }
    }
}
