/*
 * Stores one shared lambda that renders HeathTipsLayoutContent, passing its
 * AnimatedVisibilityScope receiver through as the argument.
 */
package app.state2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object HeathTipsLayoutSingletons {
    val heathTipsLambda: @Composable AnimatedVisibilityScope.() -> Unit
            =
        { HeathTipsLayoutContent.render(this) }
}
