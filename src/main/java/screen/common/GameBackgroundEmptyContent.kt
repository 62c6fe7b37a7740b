/*
 * Supplies a composable that draws nothing inside a Box, reached through a shared companion
 * instance.
 */
package screen.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class GameBackgroundEmptyContent {
    companion object {
        val instance = GameBackgroundEmptyContent()
    }

    @Composable
    fun BoxScope.drawEmptyContent() {
    }
}
