/*
 * Shows the local rank screen with the same layout as the cross screen. It differs in its title,
 * in using localRankTabs, and in how it sets the second tab's flag. Its quest check skips tasks of
 * the world boss challenge type.
 */
package evlavia.ui

import app.quest.QuestManager
import app.quest.QuestType
import app.theme.colorSlot03
import app.theme.dimen6
import app.evlavia.EvlaViaManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

// Tab titles of the local rank pager, filled when the screen is shown
val localRankTabs: SnapshotStateList<String> = mutableStateListOf()

@Composable
fun EvlaViaLocalRankScreen() {
    // Runs once per entry into composition; the clear keeps repeated visits from piling up titles
    // in the global list, which ends with exactly two entries.
    LaunchedEffect(Unit) {
        EvlaViaManager.resetDailyIfNeeded()
        localRankTabs.clear()
        localRankTabs.add(GameApp.instance.getWrapString(R.string.world_boss_rank_realtime))
        localRankTabs.add(GameApp.instance.getWrapString(R.string.world_boss_rank_final))
    }
    // The page count is read from the snapshot list each time, so it is 0 while the list is empty
    // and 2 once both titles are added.
    val pagerState = rememberPagerState(pageCount = { localRankTabs.size })
    GameBackground(
        title = stringResource(R.string.world_boss_local_rank),
        imageRes = R.drawable.bg_force4,
        tint = colorSlot03
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)  // 占满剩余空间
                    .fillMaxWidth(),
                pageContent = EvlaViaLocalRankPagerLambdas.pageLambda,
            )


            // The negative translationY lifts the tab bar by dimen6 at draw time only, so the
            // weighted pager keeps its measured height.
            NavigationTab(
                modifier = Modifier.graphicsLayer { translationY = -dimen6.toPx() },
                pageState = pagerState,
                titles = localRankTabs,
                selections = listOf<Boolean>(
                    false,
                    QuestManager.evlaViaTasks.any { task ->
                        task.type != QuestType.WORLD_BOSS_CHALLENGE.code && QuestManager.isTaskCompleted(
                            task
                        ) && !task.opened
                    })
            )

        }
    }
}
