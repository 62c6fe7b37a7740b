package pvp.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Composable content of PvpPrepareBattleLayout.kt.
 */
object PvpPrepareBattleLayoutComposables {

    /**
     * Body of the prepare battle layout, run inside the caller's ColumnScope.
     */
    object PvpPrepareBattleLayoutContent {

        @Composable
        fun ColumnScope.Content() {
            // Draws nothing.
        }
    }

    // Content lambda of the prepare battle layout
    val battleLayoutContent: @Composable ColumnScope.() -> Unit = {
        with(PvpPrepareBattleLayoutContent) { Content() }
    }
}
