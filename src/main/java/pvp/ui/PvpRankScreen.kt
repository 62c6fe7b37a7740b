/*
 * Builds the PvP rank screen: a header with a tips line and an awards button, a pager with one
 * page per rankTitles entry, and a tab bar under it. The pages share the module-level rankEntries
 * and topEntries states, which the screen empties on entry. Pager and tab bar use one pager state,
 * so swiping and tab taps stay in step.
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
 * Starts empty and is reset to empty each time PvpRankScreen enters composition.
 */
val rankEntries: MutableState<List<RankData>> = mutableStateOf(emptyList())
val topEntries: MutableState<List<RankData>> = mutableStateOf(emptyList())

/**
 * Resolved through GameApp.instance when these top-level values are first initialized, so the
 * application must exist by then; its two entries set the page count.
 */
val rankTitles = listOf(
    GameApp.instance.getWrapString(R.string.pvp_rank1),
    GameApp.instance.getWrapString(R.string.pvp_rank2)
)

@Composable
fun PvpRankScreen() {
    // Keyed on Unit, so this runs once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        rankEntries.value = listOf()
        topEntries.value = listOf()
    }
    val pagerState = rememberPagerState { rankTitles.size }
    GameBackground(title = stringResource(R.string.pvp_rank), tint = ColorPalette.colorSlot03, imageRes = R.drawable.pvp_rank_bg) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                Text(stringResource(R.string.last_pvp_rank_tips), Modifier.padding(start = AppDimens.dimen12), style = MaterialTheme.typography.h3)
                Spacer(Modifier.weight(1f))
                // Only sets the shared flag to true; nothing in this screen resets it.
                GameButton(text = stringResource(R.string.awards), size = ButtonSize.MediumMinus, onClick = {
                    UiStateHolder.showPvpRankAwards.value = true
                })
            }
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth(), pageContent = PvpRankComposables.rankPagerComposable)
            // Shifts the tab bar up by AppDimens.dimen6, converted to pixels inside the layer; the
            // translation moves only drawing, not measured layout.
            NavigationTab(Modifier.graphicsLayer { translationY = -AppDimens.dimen6.toPx() }, pagerState, rankTitles)
        }
    }
}
