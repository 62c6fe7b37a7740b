/*
 * Provides a ColumnScope composable whose body is empty, so it draws nothing.
 */
package evlavia.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object PrepareBattleContent {
    @Composable
    fun ColumnScope.Content() {
    }
}
