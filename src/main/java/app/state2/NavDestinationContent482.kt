/*
 * Supplies navigation entry content that reads an initTabIndex argument from the back stack entry
 * and composes SellAllScreen with that index and the caller's composer.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import sell.ui.SellAllScreen

/**
 * Navigation エントリ用のコンポーザブルコンテンツ。
 */
object NavDestinationContent482 : (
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
        val arguments = backStackEntry.arguments
        // 引数 initTabIndex を初期タブとして使う（未指定なら 0）
        val initTabIndex =
            arguments
                ?.getString("initTabIndex")
                ?.toInt() ?: 0

        // Both trailing arguments are fixed zeros.
        SellAllScreen(
            initTabIndex,
            composer,
            0,
            0,
        )
    }
}
