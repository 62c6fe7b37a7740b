/*
 * Holds a replaceable composable slot that by default draws the about screen's content.
 */
package about

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * 关于页面的可组合内容单例
 */
object AboutSingletons {
    // 屏幕内容组合
    var contentLambda: @Composable BoxScope.() -> Unit={
        // 绘制关于页面内容
            AboutScreenLambda().apply {
                drawContent()
            }
    }
}
