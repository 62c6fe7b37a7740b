/*
 * Lays out one row of PvP stats: the current point and score widgets side by side, then a column
 * of two formatted lines. The first fills R.string.today_pk with PvpManager2.winStreak and
 * loseStreak, the second fills R.string.all_pk with winCount and loseCount. The caller's modifier
 * decides the row's placement and size.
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
import app.ui.resource.CurrentPvpPoint
import app.ui.resource.CurrentPvpScore
import com.pelsalio.chuanqirensheng.R
import pvp.PvpManager2

@Composable
fun PvpTopDataRow(modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        CurrentPvpPoint(Modifier.padding(start = AppDimens.dimen14), true, true)
        Spacer(modifier = Modifier.size(AppDimens.dimen12))
        CurrentPvpScore(Modifier.padding(start = AppDimens.dimen14), true, true)
        Spacer(modifier = Modifier.size(AppDimens.dimen16Alt2))
        // A fixed dimen32 height with SpaceEvenly splits the leftover space equally above, between
        // and below the two lines.
        Column(modifier = Modifier.height(AppDimens.dimen32), verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
            Text(stringResource(R.string.today_pk, PvpManager2.winStreak.value, PvpManager2.loseStreak.value), style = MaterialTheme.typography.h5)
            Text(stringResource(R.string.all_pk, PvpManager2.winCount.value, PvpManager2.loseCount.value), style = MaterialTheme.typography.h5)
        }
    }
}
