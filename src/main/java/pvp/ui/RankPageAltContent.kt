/*
 * Draws the body of one ranking entry inside a box as a centred, top-aligned column. It shows
 * rankData.pvpScore in the h3 style, a fixed gap from AppDimens, then today's wins out of total
 * bouts in the h5 style.
 */
package pvp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import rank.RankData

object RankPageAltContent {
    @Composable
    fun BoxScope.renderRankPage(rankData: RankData, index: Int) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The score is joined after a full-width colon by string concatenation, not passed as
            // a format argument.
            Text(text = stringResource(R.string.pvp_score) + "：" + rankData.pvpScore, style = MaterialTheme.typography.h3)
            Spacer(Modifier.size(AppDimens.getDimen12()))
            // The total is win + lose, so win 3 and lose 2 put 3 and 5 into the today_pk format
            // string.
            Text(text = stringResource(R.string.today_pk, rankData.pvpData.win, rankData.pvpData.win + rankData.pvpData.lose), style = MaterialTheme.typography.h5)
        }
    }
}
