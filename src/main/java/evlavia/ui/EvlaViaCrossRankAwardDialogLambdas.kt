/*
 * Builds the body of the cross-server rank award dialog as a BoxScope composable lambda that runs
 * a private Content function. Content shows a heading and then a scrolling list of cross-server
 * quests, held in a snapshot state list. A LaunchedEffect keyed on a counter refreshes quest data
 * and fetches realtimeRanks from the server if it is empty. It then marks each quest done or not,
 * sorts the quests and replaces the list contents. Each quest row's callback bumps the counter,
 * which relaunches the effect so the list is rebuilt.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.DesignTokens
import app.evlavia.EvlaViaManager
import app.quest.QuestManager
import app.save.PrefsStore
import api.ServerApi
import rank.RankData
import feature.quest.ui.SingleQuest
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Quest
import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber

/**
 * 跨服排行榜领奖弹窗组件Lambda容器类
 * 
 * 为跨服排行榜领奖弹窗中的Compose组件提供Lambda引用。
 */
object EvlaViaCrossRankAwardDialogLambdas {

    /**
     * 跨服排行榜领奖弹窗内容的Lambda实例
     * 
     * 用于构建跨服排行榜领奖弹窗的显示内容，包括领奖引导文字、任务列表等。
     */
    val awardDialogLambda: @Composable BoxScope.() -> Unit =
        { CrossRankAwardDialogContent.run { Content() } }

    /**
     * 跨服排行榜领奖弹窗内容Composable容器
     * 
     * 封装了跨服排行榜领奖弹窗的所有UI组件，包括领奖引导文字、任务列表、滚动容器等。
     */
    private object CrossRankAwardDialogContent {

        /**
         * 跨服排行榜领奖弹窗内容主组件
         * 
         * 构建跨服排行榜领奖弹窗的完整内容，包括领奖引导文字、任务列表、滚动容器等。
         * 任务按 order 排序后再按完成/开启状态排序。
         */
        @Composable
        fun BoxScope.Content() {
            // The Column fills the dialog box, with a centered heading on top and the scrolling
            // quest list below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(DesignTokens.AppDimens.getDimen16Alt2()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.world_boss_cross_rank_get_awards),
                    color = Color.Black,
                    style = MaterialTheme.typography.h1,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(DesignTokens.AppDimens.getDimen16Alt2()))

                // 任务列表，初始为空
                val questList = remember { mutableStateListOf<Quest>() }

                // 刷新计数：任务行回调时自增，触发重新加载
                val taskCompletionState = remember { mutableIntStateOf(0) }

                // 加载任务数据，然后刷新列表
                LaunchedEffect(taskCompletionState.intValue) {
                    // 确保数据已加载
                    EvlaViaManager.resetDailyIfNeeded()
                    // Both refresh calls finish before QuestManager.crossEvlaViaTasks is read
                    // below, so the completion checks run on refreshed data.
                    QuestManager.refreshAll()

                    // 跨服任务需要realtimeRanks数据
                    // 如果数据未加载，先从服务器获取
                    try {
                        // The server is queried only while realtimeRanks is empty; once it holds
                        // data, later relaunches of this effect skip the request.
                        if (realtimeRanks.value.isEmpty()) {
                            val info = GameApp.instance.resources.getString(
                                R.string.platform_channel
                            )
                            val rankData = ServerApi.fetchRankData(info, 51)
                            // The response's messageText is parsed with PrefsStore.json as a JSON
                            // list of RankData, and the result replaces realtimeRanks.value.
                            realtimeRanks.value = PrefsStore.json.decodeFromString<List<RankData>>(
                                ListSerializer(RankData.serializer()),
                                rankData.messageText
                            )
                        }
                    } catch (e: Exception) {
                        // A failed fetch or parse is only logged; the effect goes on to build the
                        // quest list with whatever realtimeRanks already holds.
                        Timber.e(e, "Failed to load cross world boss ranks for task checking")
                    }

                    // 过滤跨服世界BOSS任务，更新完成状态
                    val crossEvlaViaTasks = QuestManager.crossEvlaViaTasks
                        .map { quest ->
                            quest.copy(done = QuestManager.isTaskCompleted(quest))
                        }

                    // 排序：先按 order 升序，再按权重降序（done 加 1000，opened 减 5000）
                    val sortedQuests = crossEvlaViaTasks
                        .sortedWith(compareBy<Quest> { it.order })
                        .sortedWith(compareByDescending<Quest> { (if (it.done) 1000 else 0) + (if (it.opened) -5000 else 0) })

                    // Both sorts are stable, so the second one keeps the order ranking among
                    // quests of equal weight. A quest that is done and unopened scores 1000, one
                    // that is neither scores 0, one that is done and opened scores -4000, and one
                    // that is only opened scores -5000, which gives that top-to-bottom order.
                    // Clearing and then adding replaces the snapshot list's contents, which
                    // recomposes the rows below.
                    questList.clear()
                    questList.addAll(sortedQuests)
                }

                // 可滚动的任务列表
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // This message also shows before the first effect run has filled the list, and
                    // whenever there are no cross-server quests.
                    if (questList.isEmpty()) {
                        Text(
                            text = stringResource(R.string.world_boss_no_tasks),
                            modifier = Modifier.padding(DesignTokens.AppDimens.getDimen16Alt2()),
                            color = Color.Gray,
                            style = MaterialTheme.typography.h3,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        // Every row gets a callback that increments the counter; the new key
                        // cancels and restarts the LaunchedEffect, which reloads and resorts the
                        // list.
                        questList.forEach { quest ->
                            SingleQuest(quest) { taskCompletionState.intValue++ }
                            Spacer(modifier = Modifier.height(DesignTokens.AppDimens.getDimen10()))
                        }
                    }
                }

            }
        }
    }
}
