/*
 * Wraps PvpChooseEnemyContent.render as a reusable BoxScope composable lambda for hosting the
 * screen.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object PvpChooseEnemyComposables {
    val content: @Composable BoxScope.() -> Unit = { with(PvpChooseEnemyContent) { render() } }
}
