/*
 * Holds one shared composable slot for arena layout content, and that slot renders nothing.
 */
package app.battle2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ArenaLayoutSingletons {
    val arenaLayoutContent: @Composable ColumnScope.() -> Unit = {
        // Intentionally empty
    }
}
