/*
 * Exposes the feedback screen's Content as a BoxScope composable lambda value.
 */
package feedback

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object FeedbackComposables {
    val contentLambda: @Composable BoxScope.() -> Unit = { with(FeedbackScreenBody) { Content() } }
}
