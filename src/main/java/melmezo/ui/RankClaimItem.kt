/*
 * Draws the monthly rank reward button between two spacers and records a click in state owned by
 * the caller.
 */
package melmezo.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.DesignTokens.AppDimens

class RankClaimItem(
    private val claimCount: MutableIntState,
    private val claimed: MutableState<Boolean>
) {
    @Composable
    fun drawClaimItem(scope: LazyItemScope) {
        Spacer(Modifier.size(AppDimens.getDimen10()))
        // The red dot shows while claimCount is above 0. A click only sets claimed to true, which
        // stays true on repeat clicks and leaves claimCount unchanged, so whoever reads claimed
        // handles the rest.
        MonthlyRankRewardButton(hasRedDot = claimCount.intValue > 0, onClick = { claimed.markClaimed() })
        Spacer(Modifier.size(AppDimens.getDimen10()))
    }

    private fun MutableState<Boolean>.markClaimed() {
        value = true
    }
}
