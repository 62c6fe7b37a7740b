/*
 * Holds one shared composable lambda that renders the rank award content in its BoxScope receiver.
 */
package evlavia.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object EvlaViaRankAwardSingletons {
    val contentLambda: @Composable BoxScope.() -> Unit = {
        EvlaViaRankAwardContent.renderContent(this)
    }
}
