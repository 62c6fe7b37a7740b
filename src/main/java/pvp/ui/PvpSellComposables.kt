/*
 * Holds a box-scoped lambda that renders SellPage in PVP mode with a one-item list.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import sell.ui.SellPage

internal object PvpSellComposables {
    val sellBackgroundComposable: @Composable BoxScope.() -> Unit = {
        SellPage(
            listOf(5),
            usePvp = true,
        )
    }
}
