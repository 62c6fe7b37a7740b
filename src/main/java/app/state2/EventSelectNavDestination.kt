/*
 * Supplies navigation entry content as a function object: invoke receives the transition scope,
 * back stack entry, composer and change flags, and calls EventSelectScreen.EventSelectScreen with
 * the caller's composer.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import screen.event.EventSelectScreen

/**
 * Navigation エントリ用のコンポーザブルコンテンツ。
 */
object EventSelectNavDestination : (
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
        // The second argument is always 0, whatever changed value arrives.
        EventSelectScreen.EventSelectScreen(
            composer,
            0,
        )
    }
}
