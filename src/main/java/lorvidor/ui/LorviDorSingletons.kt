/*
 * Holds one shared composable content lambda for a pager with two kinds of screen.
 */
package lorvidor.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import feature.quest.ui.WarPassQuestScreen

internal object LorviDorSingletons {

    val pageLambda: @Composable PagerScope.(Int) -> Unit = { page ->
        when (page) {
            0 -> LorviDorPage()
            else -> WarPassQuestScreen()
        }
    }
}
