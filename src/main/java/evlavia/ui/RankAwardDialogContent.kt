/*
 * Shows the world boss rank award dialog: a title over a scrolling list of rank award quests, or a
 * gray notice when there are none. Content keeps the quests in a state list that EvlaViaTaskLoader
 * fills. A quest row's refresh increments a key, which reruns the loader and replaces the list.
 * Each load runs the daily reset and the quest refresh, fetches rank data only if none is held,
 * then keeps the rank quests, marks their completion and orders them.
 */
package evlavia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Quest
import app.quest.QuestManager
import app.quest.QuestType
import app.theme.DesignTokens
import app.evlavia.EvlaViaManager
import app.save.PrefsStore
import api.fetchRankData
import feature.quest.ui.SingleQuest
import kotlinx.serialization.builtins.ListSerializer
import rank.RankData
import timber.log.Timber

/**
 * 世界Boss段位奖励对话弹窗
 */
internal object RankAwardDialogContent {

    @Composable
    fun BoxScope.Content() {
        Column(
            modifier = Modifier.fillMaxSize().padding(DesignTokens.AppDimens.dimen16Alt2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.world_boss_rank_get_awards),
                color = Color.Black,
                style = MaterialTheme.typography.h1,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(DesignTokens.AppDimens.dimen16Alt2))

            // 世界Boss段位领奖任务列表
            val tasks = remember { mutableStateListOf<Quest>() }
            var taskRefreshKey by remember { mutableIntStateOf(0) }
            // Keyed on taskRefreshKey, so the load runs on first composition and again after each
            // increment; a load still running when the key changes is cancelled.
            LaunchedEffect(taskRefreshKey) {
                EvlaViaTaskLoader.load {
                    // Clearing before adding replaces the list rather than appending, so repeated
                    // loads never duplicate quests.
                    tasks.clear()
                    tasks.addAll(it)
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {
                // The notice also shows while the first load is still running, since the list
                // starts empty.
                if (tasks.isEmpty()) {
                    Text(
                        stringResource(R.string.world_boss_no_tasks),
                        style = MaterialTheme.typography.h3,
                        color = Color.Gray,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(DesignTokens.AppDimens.dimen16Alt2)
                    )
                } else {
                    // Each row's refresh increments taskRefreshKey, which restarts the
                    // LaunchedEffect above and reloads the whole list.
                    tasks.forEach { quest ->
                        SingleQuest(
                            quest,
                            refresh = { taskRefreshKey++ })
                        Spacer(Modifier.height(DesignTokens.AppDimens.dimen10))
                    }
                }
            }
        }
    }

    /**
     * 世界Boss段位领奖任务加载器。
     * 负责重置每日进度、刷新任务、加载排名数据，
     * 并从 [QuestManager.evlaViaTasks] 筛选、排序任务列表。
     */
    private object EvlaViaTaskLoader {

        suspend fun load(onResult: (List<Quest>) -> Unit) {
            // The reset and refresh run before evlaViaTasks is read below, so the list is built
            // from their results.
            EvlaViaManager.resetDailyIfNeeded()

            QuestManager.refreshAll()

            // 确保排名数据可用，用于任务条件检查
            try {
                // Ranks are fetched only while finalRanks is empty. If the fetch or decode throws,
                // finalRanks stays empty and the next load tries again; the quests still load
                // either way.
                if (finalRanks.value.isEmpty()) {
                    val serverHost = GameApp.instance.resources.getString(R.string.platform_channel)
                    val json = fetchRankData(serverHost, 41)
                    finalRanks.value = PrefsStore.json.decodeFromString(ListSerializer(RankData.serializer()), json.messageText)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to load world boss ranks for task checking")
            }

            // The list is first sorted by order. The stable descending sort then groups by score:
            // unopened done 1000, unopened not done 0, opened done -4000, opened not done -5000,
            // keeping order within each group. For example, quests with order 1 (opened, done), 2
            // (not done) and 3 (done) end up as 3, 2, 1.
            val tasksList = QuestManager.evlaViaTasks.filter { it.type == QuestType.WORLD_BOSS_RANK.id }
                .map { it.copy(done = QuestManager.isTaskCompleted(it)) }
                .sortedBy { it.order }
                .sortedByDescending { (if (it.done) 1000 else 0) + (if (it.opened) -5000 else 0) }

            // The callback runs in the effect's coroutine; Content passes one that replaces its
            // state list.
            onResult(tasksList)
        }
    }
}
