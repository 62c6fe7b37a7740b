/*
 * Holds one shared composable content lambda for a pager with two kinds of screen.
 */
package lorvidor.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import feature.quest.ui.WarPass2QuestScreen

internal object LorviDor2Singletons {

    val pageLambda: @Composable PagerScope.(Int) -> Unit = { page ->
        when (page) {
            0 -> LorviDor2Page()
            else -> WarPass2QuestScreen()
        }
    }
}
