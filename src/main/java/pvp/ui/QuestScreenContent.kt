/*
 * Lays out the quest screen body: a header row with a tips text and a refresh countdown, followed
 * by a scrollable list of quests. One effect reloads the list through the loader whenever the
 * refresh counter or search text changes. The other effect runs the timer, which updates the
 * countdown and bumps the counter near midnight. Completing a quest also bumps the counter, so
 * every list refresh flows through that single state.
 */
package pvp.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.codec.TimeUtils
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Quest
import feature.quest.ui.SingleQuest
import screen.common.SearchView

/**
 * 任务列表界面内容
 */
object QuestScreenContent {

    @Composable
    fun BoxScope.content(remainingMillis: MutableState<Long>) {
        val quests = remember { mutableStateListOf<Quest>() }
        val refreshCounter = remember { mutableIntStateOf(0) }
        val searchText = remember { mutableStateOf("") }

        // 加载数据
        LaunchedEffect("${refreshCounter.intValue}${searchText.value}") {
            QuestListLoader.load(quests, searchText)
        }
        // 定时更新倒计时区域
        LaunchedEffect(refreshCounter) {
            QuestRefreshTimer.runTimer(remainingMillis, refreshCounter)
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.size(AppDimens.dimen4))
            // 渠道标识中含 Lite 时显示搜索框
            if ("hykbProductChina".contains("Lite")) {
                SearchView(searchText)
            }
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.padding(start = AppDimens.dimen12),
                    text = stringResource(R.string.last_pvp_rank_tips),
                    style = MaterialTheme.typography.h3
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    modifier = Modifier.padding(end = AppDimens.dimen12),
                    text = stringResource(R.string.task_refresh_left_time) + TimeUtils.formatDuration(
                        remainingMillis.value
                    ),
                    style = MaterialTheme.typography.h3
                )
            }
            Spacer(Modifier.size(AppDimens.dimen16Alt2))
            // 任务列表
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                for (quest in quests) {
                    // The callback bumps the counter, which rekeys the load effect and rebuilds
                    // the list with fresh done flags.
                    SingleQuest(quest) {
                        refreshCounter.incrementCounter()
                    }
                    Spacer(Modifier.size(AppDimens.dimen10))
                }
            }
        }
    }

    private fun MutableIntState.incrementCounter() {
        this.intValue++
    }
}
