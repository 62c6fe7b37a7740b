/*
 * Holds one stored BoxScope lambda that renders VipScreenBody, so callers reuse the same instance
 * as Box content.
 */
package feature.vip.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// 作为 GameBackground 内容复用的单例 lambda
internal object VipScreenSingletons {
    val vipScreenBackgroundLambda: @Composable BoxScope.() -> Unit = {
        with(VipScreenContent) { VipScreenBody() }
    }
}
