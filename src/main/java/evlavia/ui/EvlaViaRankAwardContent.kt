/*
 * Draws a screen into the caller's BoxScope: a centered heading from the world_boss_awards string,
 * a fixed gap, then a lazy list with one AwardItem row per quest. The rows come from the shared
 * core's gameTaskPool. Only quests whose type equals the WORLD_BOSS_RANK id are kept, and
 * QuestSubTypeComparator sorts them. remember holds the resulting list for as long as this content
 * stays in composition.
 */
package evlavia.ui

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

import app.battle.SharedHolder
import app.quest.QuestType
import app.theme.DesignTokens

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Quest

internal object EvlaViaRankAwardContent {
    @Composable
    fun renderContent(content: androidx.compose.foundation.layout.BoxScope) {
        // apply makes the passed BoxScope the receiver, so the Column is placed inside the
        // caller's box.
        content.apply {
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(DesignTokens.AppDimens.dimen16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.world_boss_awards),
                    color = Color.Black,
                    style = MaterialTheme.typography.h1,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(DesignTokens.AppDimens.dimen16))
                // World boss rank quests, ordered by their first sub type
                val rankItems = remember {
                    fun getReward(): List<Quest> {
                        // remember has no keys, so this runs once on first composition, and later
                        // pool changes show only after the content leaves and reenters
                        // composition. sortedWith is stable, so quests with equal first sub type
                        // keep their pool order.
                        return SharedHolder.instance.core.gameTaskPool.filter { quest ->
                            quest.type == QuestType.WORLD_BOSS_RANK.id
                        }.sortedWith(QuestSubTypeComparator())
                    }
                    getReward()
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.AppDimens.dimen10),
                ) {
                    // A null key makes each row identified by its position in the list.
                    items(rankItems.size, null) { index ->
                            val item = rankItems[index]
                            AwardItem(item)
                        }
                }
            }
        }
    }
}
