package app.visual

import androidx.compose.runtime.mutableIntStateOf

/**
 * App-wide visual state. At start DataMigrationStartupTask points the sync anchor at the input
 * channel before the background player starts.
 */
object GlobalVisualState {
    const val inputChannel = 0
    val syncAnchor = mutableIntStateOf(-1)
}
