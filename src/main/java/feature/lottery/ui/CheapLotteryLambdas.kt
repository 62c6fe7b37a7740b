/*
 * Holds a replaceable Compose lambda that draws the lottery game background inside a BoxScope.
 */
package feature.lottery.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object CheapLotteryLambdas {
    var backgroundContent: @Composable BoxScope.() -> Unit = {
        with(GameBackgroundComposable) { GameBackground() }
    }
}
