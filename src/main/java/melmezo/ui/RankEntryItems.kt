/*
 * Draws one ranking row per list index, covering the entries after the top three.
 */
package melmezo.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.rank.SingleRecord
import app.theme.DesignTokens.AppDimens
import rank.RankData

class RankEntryItems(private val entries: List<RankData>) {
    @Composable
    fun drawRankEntry(scope: LazyItemScope, index: Int) {
        // The index is shifted by 3 to skip the top three, so index 0 shows entries[3] as rank 4.
        // The list must hold at least index + 4 entries.
        SingleRecord(
            entries[index + 3],
            index + 3 + 1,
            scoreRow
        )
        Spacer(Modifier.size(AppDimens.getDimen8()))
    }
}
