/*
 * Builds the PVP2 ranking screen: a header with a tip and an awards button, a two-page horizontal
 * pager, and a tab strip under it. The pager and the tab strip share one pager state, so swiping
 * and tapping a tab stay in sync. Two top-level list states hold rank data. The screen empties
 * both lists when it opens. The awards button only sets a flag in UiStateHolder and does not show
 * anything itself.
 */
package pvp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import rank.RankData
import screen.common.GameBackground
import screen.common.NavigationTab
import ui.button.ButtonSize
import ui.button.GameButton

/**
 * Top-level state, so every composable reading `.value` recomposes when the list is replaced.
 */
val pvp2RankEntries: MutableState<List<RankData>> = mutableStateOf(emptyList())
val rankAwards: MutableState<List<RankData>> = mutableStateOf(emptyList())
/**
 * Built once, when the file's top-level values are first initialised, so GameApp.instance must be
 * ready by then. Its size sets both the pager's page count and the tab labels.
 */
val titles: List<String> = listOf(
    GameApp.instance.getWrapString(R.string.pvp_rank1),
    GameApp.instance.getWrapString(R.string.pvp_rank2),
)

@Composable
fun Pvp2RankScreen() {
    // Clear cached rank lists when the screen is entered
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, not on
        // recomposition.
        pvp2RankEntries.value = emptyList()
        rankAwards.value = emptyList()
    }
    // With two titles, the pager has pages 0 and 1.
    val pagerState = rememberPagerState { titles.size }
    GameBackground(
        imageRes = R.drawable.pvp2_rank_bg,
        title = stringResource(R.string.pvp2_rank),
        tint = ColorPalette.backgroundTint,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = AppDimens.dimen12),
                    text = stringResource(R.string.last_pvp_rank_tips),
                    style = MaterialTheme.typography.h3,
                )
                // Weight 1f takes the leftover row width, which pushes the awards button to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // Only flips the shared flag; whatever observes UiStateHolder.showPvp2RankAwards
                // decides what appears.
                GameButton(
                    text = stringResource(R.string.awards),
                    size = ButtonSize.MediumMinus,
                    onClick = {
                        UiStateHolder.showPvp2RankAwards.value = true
                    },
                )
            }
            // Weight 1f gives the pager all the height left between the header row and the tabs.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) { page ->
                with(PagerPageContent) { renderPagerPage(page) }
            }
            NavigationTab(
                modifier = Modifier.graphicsLayer {
                    // graphicsLayer moves the tabs only when drawn, so the layout does not change.
                    // toPx turns the dp value into pixels using the layer's density, and the minus
                    // sign moves the tabs up.
                    translationY = -AppDimens.dimen6.toPx()
                },
                pageState = pagerState,
                titles = titles,
            )
        }
    }
}
