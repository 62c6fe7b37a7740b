/*
 * Provides the lambdas for the PVP ranking pager, where page 0 shows a RankPage over rankEntries
 * and any other page shows one over topEntries. Each entry is rendered by a box-scoped lambda
 * showing its PVP score and today's wins and losses.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.rank.RankPage
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import rank.RankData

internal object PvpRankComposables {
    /**
     * The Int parameter is ignored, so the output depends only on the RankData's score and its win
     * and loss pair.
     */
    val rankHeaderComposable: @Composable BoxScope.(RankData, Int) -> Unit = { rank, _ ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The localized label is joined to the score with a full-width colon, so a score of
            // 1200 shows as the label followed by "：1200".
            Text(
                stringResource(AppResources.string.pvp_score) + "：${rank.pvpScore}",
                style = MaterialTheme.typography.h3,
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen12))
            // today_pk is a format string that takes the win count first and the loss count
            // second.
            Text(
                stringResource(
                    AppResources.string.today_pk,
                    rank.pvpData.win,
                    rank.pvpData.lose
                ),
                style = MaterialTheme.typography.h5
            )
        }
    }

val rankTitleComposable: @Composable BoxScope.(RankData, Int) -> Unit = { rank, _ ->
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(AppResources.string.pvp_score) + "：${rank.pvpScore}",
            style = MaterialTheme.typography.h3,
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen12))
        Text(
            stringResource(
                AppResources.string.today_pk,
                rank.pvpData.win,
                rank.pvpData.lose
            ),
            style = MaterialTheme.typography.h5
        )
    }
}

/**
 * Page index 0 selects rankEntries with the header lambda, and any other index selects topEntries
 * with the title lambda.
 */
val rankPagerComposable: @Composable PagerScope.(Int) -> Unit = { i ->
    if (i == 0) {
        RankPage(
            9,
            rankEntries,
            content = rankHeaderComposable
        )
    } else {
        RankPage(
            8,
            topEntries,
            content = rankTitleComposable
        )
    }
}
}
