/*
 * Holds one shared composable lambda that draws the game-master sheet for a tab index.
 */
package app.role.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object GameMasterSingletons {
    val gameMasterContent: @Composable BoxScope.(Int) -> Unit = { sheet ->
        GameMasterContent(sheet)
    }
}
