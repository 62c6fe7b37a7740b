/*
 * Wraps the panel exit-icon drawer in a BoxScope composable lambda on a shared instance, ready to
 * pass as slot content.
 */
package screen.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class PanelLayoutSingletons {
    companion object {
        val instance = PanelLayoutSingletons()
    }
    val content: (@Composable BoxScope.() -> Unit) = {
        PanelLayoutExitIcon.instance.run { drawPanelExit() }
    }
}
