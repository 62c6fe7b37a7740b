/*
 * Shows a titled, scrollable dialog body that lists the world-boss challenge quests taken from
 * QuestManager.evlaViaTasks. A LaunchedEffect keyed on a counter resets daily state, refreshes all
 * quests, then rebuilds a snapshot list with each quest's completion recomputed and the entries
 * sorted. Each SingleQuest row gets a callback that bumps the counter, which reruns the effect and
 * rebuilds the list. Content is a BoxScope extension, so it can only be called from within a Box
 * scope, as AwardDialogSingletons does.
 */
package evlavia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.model.Quest
import app.evlavia.EvlaViaManager
import app.quest.QuestManager
import app.quest.QuestType
import app.theme.AppDimens
import feature.quest.ui.SingleQuest

/**
 * 世界Boss参与奖励对话框
 */
object AwardDialogContent {
    @Composable
    fun BoxScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.dimen16Alt2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(AppResources.string.world_boss_participation_awards),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )

            Spacer(modifier = Modifier.height(AppDimens.dimen16Alt2))
            // Kept across recompositions, and changing it in place recomposes the row list below.
            val quests = remember { mutableStateListOf<Quest>() }
            // Serves only as the effect key, so incrementing it forces a reload.
            var updateList by remember { mutableIntStateOf(0) }
            // Restarts whenever updateList changes, and also runs on first composition.
            LaunchedEffect(updateList) {
                // The daily reset runs before the refresh, and the task list is read only after
                // both.
                EvlaViaManager.resetDailyIfNeeded()
                QuestManager.refreshAll()
                val raw = QuestManager.evlaViaTasks
                // Cleared first so that a rerun replaces the entries instead of appending
                // duplicates.
                quests.clear()
                // The stable descending sort ranks by score and keeps ascending order within ties:
                // done and unopened scores 1000, not done and unopened 0, done and opened -4000,
                // not done and opened -5000.
                quests.addAll(
                    raw.filter { quest -> quest.type == QuestType.WORLD_BOSS_CHALLENGE.code }
                        .map { task -> task.copy(done = QuestManager.isTaskCompleted(task)) }
                        .sortedBy { task -> task.order }
                        .sortedByDescending { task -> (if (task.done) 1000 else 0) + (if (task.opened) -5000 else 0) }
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each quest's callback increments updateList, so acting on one row reloads the
                // whole list.
                quests.forEach { quest ->
                    SingleQuest(quest) { updateList++ }
                    Spacer(modifier = Modifier.height(AppDimens.dimen10))
                }
            }
        }
    }
}
