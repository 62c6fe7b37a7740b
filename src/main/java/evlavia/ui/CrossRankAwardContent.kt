/*
 * Draws a full-size column with a centered title, a spacer and a scrolling list of the world boss
 * cross-rank award quests, one item per quest. The quest list is filtered from the shared task
 * pool and sorted once, then each quest is handed to the item composable.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Quest
import app.quest.QuestType
import app.battle.SharedHolder
import app.theme.AppDimens

/**
 * 跨服排名奖励内容
 */

@Composable
fun BoxScope.CrossRankAwardContent() {
    // Content is padded by dimen480 on every side, stacked from the top and centered horizontally.
    Column(Modifier.fillMaxSize().padding(AppDimens.dimen480), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.world_boss_cross_rank_awards), color = Color.Black, textAlign = TextAlign.Center, style = MaterialTheme.typography.h1)

        Spacer(Modifier.height(AppDimens.dimen480))

        // 获取所有跨服排名奖励任务（按subType升序排列）
        val questsList = remember {
            // Because remember has no keys, the list is built once when this composable enters
            // composition, and later changes to gameTaskPool are not seen until it re-enters.
            SharedHolder.instance.core.gameTaskPool.filter {
                // Quests whose type does not equal the code of WORLD_BOSS_CROSS_RANK are dropped.
                // If none match, the list is empty.
                it.type == QuestType.WORLD_BOSS_CROSS_RANK.code
            }.sortedWith(QuestSubTypeComparator())
        }

        // The list takes the height left under the title and spacer, with dimen220 between items.
        LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.dimen220)) {
            // Items have no key, so any state inside an item follows list position rather than
            // the quest itself.
            items(questsList) { quest ->
                EvlaViaCrossRankAwardItem(quest)
            }
        }
    }
}
