/*
 * Exposes the PvP battle screen as a Box-scoped composable that delegates to
 * renderBattleBackground.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val pvpBattleContent: @Composable BoxScope.() -> Unit =
    { with(PvpBattleContentLambda) { renderBattleBackground() } }
