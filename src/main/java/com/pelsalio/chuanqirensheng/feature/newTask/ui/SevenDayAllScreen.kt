/*
 * Shows a four-page swipeable screen inside a titled background, with a tab row under the pager
 * that is given the same pager state. On entering composition it asks TaskManager and ShopManager
 * to refresh once. On each recomposition it reads the red-dot markers from TaskManager for the
 * tabs. The tab labels come from a top-level list that is built from string resources once, when
 * the file's properties are first initialized.
 */
package com.pelsalio.chuanqirensheng.feature.newTask.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab
import app.sell.ShopManager
import tasks.TaskManager
import feature.newtask.ui.NewDayChargeTaskScreen
import feature.newtask.ui.NewDayCollectTaskScreen
import feature.newtask.ui.NewDayCostTaskScreen
import feature.newtask.ui.NewDayPackageScreen
import app.theme.tabRowOffset

// Builds without billing show the TapTap variant of the last tab.
val tabs: SnapshotStateList<String> = if (GameApp.instance.resources.getBoolean(R.bool.has_billing)) mutableStateListOf(
    GameApp.instance.getWrapString(R.string.new_task_tab2),
    GameApp.instance.getWrapString(R.string.new_task_tab3),
    GameApp.instance.getWrapString(R.string.new_task_tab4),
    GameApp.instance.getWrapString(R.string.new_task_tab5)
) else mutableStateListOf(
    GameApp.instance.getWrapString(R.string.new_task_tab2),
    GameApp.instance.getWrapString(R.string.new_task_tab3),
    GameApp.instance.getWrapString(R.string.new_task_tab4),
    GameApp.instance.getWrapString(R.string.new_task_tab5_taptap)
)

@Composable
fun NewTaskAllScreen() {
    // The page count is read from tabs.size through a lambda, so the pages follow the list; the
    // when below maps indices 0 to 2 directly and sends any other index, here only 3, to the
    // charge screen.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once per entry into composition, not on every recomposition.
        // Starts the seven days on the first visit and hands out the tasks and packs of the day.
        TaskManager.refreshTasks()
        ShopManager.restoreSells()
    }
    GameBackground(title = stringResource(R.string.seven_day_title)) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) lets the pager take all the height that the tab row leaves over.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { page ->
                when (page) {
                    0 -> NewDayCollectTaskScreen()
                    1 -> NewDayPackageScreen()
                    2 -> NewDayCostTaskScreen()
                    else -> NewDayChargeTaskScreen()
                }
            }
            // graphicsLayer moves the tab row up by tabRowOffset only when it is drawn, so layout
            // still keeps its original space; toPx converts the offset from dp to pixels for the
            // current density.
            NavigationTab(modifier = Modifier.graphicsLayer { translationY = -tabRowOffset.toPx() }, pagerState, tabs, TaskManager.getRedDots())
        }
    }
}
