/*
 * Supplies the arena entry screen body as a composable lambda on BoxScope.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val entryContent: @Composable BoxScope.() -> Unit = {
        with(Pvp2EntryContent) {
                Content()
        }
}
