/*
 * Stores the dungeon background renderer as a BoxScope lambda that callers can pass as content.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object DungeonScreenComposables {

    val backgroundLambda: @Composable BoxScope.() -> Unit = {
        with(DungeonBackgroundLambda) { renderDungeonBackground() }
    }
}
