/*
 * Chooses each pager page's content: page 0 shows DailyQuestScreen, and every other index shows
 * OneTimeQuestScreen.
 */
package feature.quest.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object AllQuestScreenSingletons {
    val pagerContent: @Composable (PagerScope.(Int) -> Unit) = {
        when (it) {
            0 -> DailyQuestScreen()
            else -> OneTimeQuestScreen()
        }
    }
}
