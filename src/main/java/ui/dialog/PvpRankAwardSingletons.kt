/*
 * Builds the same kind of dialog body as the PVP2 variant, but for the PVP_RANK quest type. It
 * shows a heading from pvp_rank_awards above a scrolling list. Each row is rendered by
 * PvpRankAwardDialog.renderRankAwardItem, so the filter code and the row renderer must match the
 * same mode.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppDimens
import app.battle.SharedHolder
import app.quest.QuestType
import com.pelsalio.chuanqirensheng.AppResources

object PvpRankAwardSingletons {
    /**
     * The property is a single value held on the object, so every dialog host that passes it as
     * content shares the same lambda instance.
     */
    val rankAwardContent: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.dimen16Alt2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = AppResources.string.pvp_rank_awards),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )
            Spacer(modifier = Modifier.height(AppDimens.dimen16Alt2))

            // Rank-award quests of this mode, ordered by their first sub type
            val quests = remember {
                // With no remember keys, the filtered list is computed once per composition entry.
                // Quests without a sub type count as 0 and come first; for example, [2], [], [5]
                // become [], [2], [5], and equal keys keep their pool order.
                SharedHolder.instance.core.getGameTaskPool()
                    .filter { it.type == QuestType.PVP_RANK.code }
                    .sortedBy { it.subType.firstOrNull() ?: 0 }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen10)
            ) {
                // items(count) with an index lookup draws one row per quest, and an empty list
                // draws none.
                items(quests.size) { index ->
                    val quest = quests[index]
                    PvpRankAwardDialog.renderRankAwardItem(quest)
                }
            }
        }
    }
}
