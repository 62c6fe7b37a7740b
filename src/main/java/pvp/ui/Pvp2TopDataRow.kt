/*
 * Shows the player's current PVP2 score next to two lines of match counters read from PvpManager.
 * Each counter is read through `.value` during composition, so a change to any of them redraws the
 * row.
 */
package pvp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.ui.resource.CurrentPvp2Score
import com.pelsalio.chuanqirensheng.R
import pvp.PvpManager

@Composable
fun Pvp2TopDataRow(modifier: Modifier) {
    // The caller's modifier is applied to this outer Row only.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        CurrentPvp2Score(Modifier.padding(start = AppDimens.dimen14), true, true)
        Spacer(Modifier.size(AppDimens.dimen16Alt2))
        // The fixed height plus SpaceEvenly spreads the two text lines evenly in that space beside
        // the score.
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.height(AppDimens.dimen32)
        ) {
            // The arguments fill the resource's placeholders in order, win-reward count first and
            // then lose-reward count. Swapping them would swap the shown numbers.
            Text(
                text = stringResource(
                    R.string.today_pk,
                    PvpManager.winRewardCount.value,
                    PvpManager.loseRewardCount.value
                ),
                style = MaterialTheme.typography.h5,
            )
            // Shows the total win and loss counts, again in placeholder order.
            Text(
                text = stringResource(
                    R.string.all_pk,
                    PvpManager.winCount.value,
                    PvpManager.lossCount.value,
                ),
                style = MaterialTheme.typography.h5,
            )
        }
    }
}
