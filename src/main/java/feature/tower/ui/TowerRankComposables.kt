/*
 * Provides a composable lambda for a tower ranking entry: for a given RankData it shows a centered
 * heading made of the localized tower score label, a full-width colon and the entry's tower level,
 * followed by a fixed gap.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.theme.DesignTokens

import com.pelsalio.chuanqirensheng.AppResources

import rank.RankData

object TowerRankComposables {

    /**
     * The lambda extends BoxScope so it can be placed inside a Box, and its Int argument is
     * accepted but ignored.
     */
    val rankPageContent: @Composable BoxScope.(RankData, Int) -> Unit = { rankData, _ ->
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(AppResources.string.tower_score) + "：" +
                    rankData.towerLevel,
                style = MaterialTheme.typography.h3
            )
            Spacer(modifier = Modifier.size(DesignTokens.AppDimens.dimen12))
        }
    }
}
