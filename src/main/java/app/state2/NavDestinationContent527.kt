/*
 * Supplies navigation entry content as a function object: invoke receives the transition scope,
 * back stack entry, composer and change flags, and calls DebugScreen.DebugScreen with the same
 * composer.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.debug.DebugScreen

/**
 * Navigation エントリ用のコンポーザブルコンテンツ。
 */
object NavDestinationContent527 : (
    AnimatedContentScope,
    NavBackStackEntry,
    Composer?,
    Int,
) -> Unit {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        // The second argument is fixed at 0 rather than taken from changed.
        DebugScreen.DebugScreen(
            composer,
            0,
        )
    }
}
