/*
 * Draws the top-three section from the full ranking list, followed by a spacer, as the header of
 * the ranking list.
 */
package melmezo.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.DesignTokens.AppDimens
import rank.RankData

class RankHeaderItem(private val entries: List<RankData>) {
    @Composable
    fun drawRankHeader(scope: LazyItemScope) {
        MonthlyRankTopThreeSection(entries)
        Spacer(Modifier.size(AppDimens.getDimen10()))
    }
}
