/*
 * Wraps PvpBattleLayout as a reusable composable lambda for a BoxScope content slot.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object PvpBattleSingletons {
    val backgroundLambda : @Composable BoxScope.() ->  Unit = {
        with(PvpBattleActions) { PvpBattleLayout() }
    }
}
