/*
 * Holds one shared content lambda that fills its box with a centred column showing the game
 * statistic view, so every user of the object gets the same content instance.
 */
package app.battle2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object StatisticDialogSingletons {
    val content: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GameStatisticView()
        }
    }

}
