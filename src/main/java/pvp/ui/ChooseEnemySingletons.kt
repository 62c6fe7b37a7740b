/*
 * Exposes the opponent-selection screen as a BoxScope composable lambda that passes its own scope
 * to Content.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ChooseEnemySingletons {
    val gameBackgroundContent2: @Composable BoxScope.() -> Unit = {
        ChooseEnemyContent.Content(this)
    }
}
