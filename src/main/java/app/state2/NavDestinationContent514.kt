/*
 * Supplies navigation entry content as a function object: invoke receives the transition scope,
 * back stack entry, composer and change flags, and calls CheapLotteryScreen.showCheapLotteryScreen
 * with the same composer.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import feature.lottery.ui.CheapLotteryScreen

/**
 * Navigation エントリ用のコンポーザブルコンテンツ。
 */
object NavDestinationContent514 : (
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
        // The second argument is fixed at 0, so the incoming changed value never reaches the
        // callee.
        CheapLotteryScreen.showCheapLotteryScreen(
            composer,
            0,
        )
    }
}
