/*
 * Holds one lambda that renders the hero screen for any caller providing a BoxScope.
 */
package fortune

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object OutHeroScreenSingletons {

    val composableLambda: @Composable (BoxScope.() -> Unit) = {
        OutHeroContent.OutHeroScreen()
    }
}
