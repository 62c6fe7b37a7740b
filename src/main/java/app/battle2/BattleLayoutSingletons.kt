/*
 * Provides shared top and bottom composable slots for the battle layout, and both slots render
 * nothing when invoked.
 */
package app.battle2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object BattleLayoutSingletons {
    val topContent: @Composable ColumnScope.() -> Unit = {
        // Intentionally empty
    }

    val bottomContent: @Composable ColumnScope.() -> Unit = {
        // Intentionally empty
    }
}
