/*
 * Holds one shared composable lambda that draws the cross-rank award content inside a box.
 */
package evlavia.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val `contentLambda`: @Composable BoxScope.() -> Unit = {
        CrossRankAwardContent()
    }
}
