/*
 * Shows the cross-server rank screen as a pager above a tab bar, and both share one pager state.
 * An effect runs the daily reset and rebuilds crossRankTabs. The page count follows the size of
 * that list.
 */
package evlavia.ui

import app.quest.QuestManager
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

// Tab titles of the cross rank pager, filled when the screen is shown
val crossRankTabs: SnapshotStateList<String> = mutableStateListOf()

@Composable
fun EvlaViaCrossRankScreen() {
    // Keyed on Unit, so this runs when the screen enters composition, not on each recomposition;
    // clearing first keeps the shared list at two titles however often the screen opens.
    LaunchedEffect(Unit) {
        EvlaViaManager.resetDailyIfNeeded()
        crossRankTabs.clear()
        crossRankTabs.add(GameApp.instance.getWrapString(R.string.world_boss_rank_realtime))
        crossRankTabs.add(GameApp.instance.getWrapString(R.string.world_boss_rank_final))
    }
    // The lambda reads the snapshot list, so the page count moves from 0 to 2 as the effect adds
    // the titles.
    val pagerState = rememberPagerState(pageCount = { crossRankTabs.size })

    GameBackground(
        title = stringResource(R.string.world_boss_cross_rank),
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
                pageContent = EvlaViaCrossRankPagerLambdas.pageLambda,
            )

            // translationY shifts only the drawing up by dimen6, so the tabs overlap the pager's
            // bottom without changing the Column's layout.
            NavigationTab(
                modifier = Modifier.graphicsLayer { translationY = -dimen6.toPx() },
                pageState = pagerState,
                titles = crossRankTabs,
                selections = listOf<Boolean>(
                    false,
                    QuestManager.crossEvlaViaTasks.any { task ->
                        QuestManager.isTaskCompleted(task) && !task.opened
                    })
            )

        }
    }
}
