/*
 * Composes the melmeZoAllScreen destination, taking an animation scope and back-stack entry in the
 * form a Navigation Compose destination receives them.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import melmezo.melmeZoAllScreen

object GameActivityRouteB {
    @Composable
    fun render(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        melmeZoAllScreen()
    }
}
