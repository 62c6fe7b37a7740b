/*
 * Holds BoxScope composable lambdas that hand off to the exit-icon and empty-content drawers, so
 * callers can pass either one as ready slot content.
 */
package screen.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class GameBackgroundSingletons {
    companion object {
        val instance = GameBackgroundSingletons()
    }
    val exitIconContent: (@Composable BoxScope.() -> Unit) = {
        GameBackgroundExitIcon.instance.run { drawExitIcon() }
    }
    val emptyContent: (@Composable BoxScope.() -> Unit) = {
        GameBackgroundEmptyContent.instance.run { drawEmptyContent() }
    }
}
