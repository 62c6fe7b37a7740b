/*
 * Composes the BattleScreen destination, taking an animation scope and back-stack entry in the
 * form a Navigation Compose destination receives them.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import pvp.BattleScreen

object GameActivityRouteD {
    @Composable
    fun render(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        BattleScreen()
    }
}
