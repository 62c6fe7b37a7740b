/*
 * Holds one shared lambda that draws PrepareBattleContent's Content inside the caller's
 * ColumnScope.
 */
package evlavia.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object PrepareBattleSingletons {
    val layoutLambda: @Composable ColumnScope.() -> Unit = { PrepareBattleContent.run { Content() } }
}
