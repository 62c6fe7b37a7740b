/*
 * Holds one shared lambda that draws AwardDialogContent inside the caller's BoxScope.
 */
package evlavia.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object AwardDialogSingletons {
    val awardDialogLambda: @Composable BoxScope.() -> Unit = { AwardDialogContent.run { Content() } }
}
