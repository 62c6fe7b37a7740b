/*
 * Reads the saving flag only when confirmed is false and discards the result; initialize changes
 * no state and ignores the context.
 */
package app.init

import app.android.init.ContextInitializer
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp

/**
 * 读取启动标记，不做其他处理
 */
class FlagNullCheckTask : ContextInitializer<GameApp> {

    override fun initialize(context: GameApp) {
        val holder = UiStateHolder
        if (!holder.confirmed.value) {
            // 仅读取第二个标记，结果不使用
            holder.saving.value
        }
    }
}
