/*
 * Keeps one stored composable BoxScope lambda that draws RankAwardDialogContent's Content, so
 * callers can pass it as a value.
 */
package evlavia.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object RankAwardDialogSingletons {
    /** 内容 */
    val awardDialogLambda: @Composable BoxScope.() -> Unit = @Composable {
        with(RankAwardDialogContent) { Content() }
    }
}
