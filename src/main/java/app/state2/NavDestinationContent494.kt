/*
 * Supplies navigation entry content as a function object: invoke receives the transition scope,
 * back stack entry, composer and change flags, and composes DrawScreen with the same composer.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import feature.draw.ui.DrawScreen

/**
 * Navigation エントリ用のコンポーザブルコンテンツ。
 */
object NavDestinationContent494 : (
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
        DrawScreen(
            composer,
            0,
        )
    }
}
