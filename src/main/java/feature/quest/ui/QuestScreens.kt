/*
 * Builds the quest screen: a horizontal pager with a daily page and a one-time page, and a tab row
 * under it whose flags mark tabs holding completed, unopened quests. The page count comes from the
 * shared questTabTitles state, so title order must match the pager's branches, with index 0 daily
 * and 1 one-time.
 */
package feature.quest.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.quest.QuestManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

@Composable
fun QuestAllScreen() {
    // Two titles give pages 0 and 1; a third title with no matching branch would show an empty
    // page.
    val pagerState = rememberPagerState { questTabTitles.value.size }

    GameBackground(
        title = stringResource(R.string.quest)
    ) { Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives the pager whatever column height the tab row leaves.
        HorizontalPager(pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { page ->
            when (page) {
                0 -> DailyQuestScreen()
                1 -> OneTimeQuestScreen()
            }
        }
        // One flag per tab: true while a completed quest has not been opened yet.
        NavigationTab(
            Modifier.graphicsLayer {
                // The negative offset draws the tab row raised over the pager's bottom edge
                // without changing layout.
                translationY = -AppDimens.tabRowOffset.toPx()
            },
            pagerState, questTabTitles.value, listOf(
                QuestManager.dailyTasks.any {
                    QuestManager.isTaskCompleted(
                        it
                    ) && !it.opened
                },
                QuestManager.oneTimeTasks.filter { !it.isEndingTask }.any {
                    QuestManager.isTaskCompleted(
                        it
                    ) && !it.opened
                })
        )
    }
    }
}

/**
 * Titles are resolved once, on first access, through GameApp.instance, which must already exist.
 */
val questTabTitles = mutableStateOf(
    listOf(
        GameApp.instance.getWrapString(R.string.routine_quest),
        GameApp.instance.getWrapString(R.string.one_time_quest)
    )
)
