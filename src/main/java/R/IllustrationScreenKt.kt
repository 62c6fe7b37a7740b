/*
 * Hosts the codex as tabs over a horizontal pager whose page count and titles both come from
 * sheetTitles. Page 0 passes the ally pool to IllustrationAllyPage, keeping one entry per mainId.
 * Any other page selects the unlocked-id collection at index page - 1 and the skills whose sheet
 * number equals the page index.
 */
package R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ally.state.AllyStateStore
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import screen.common.GameBackground
import screen.common.NavigationTab

/**
 * The codex: sheet 1 lists the allies of the ally pool, sheets 2 to 5 the skills of each codex
 * sheet (AllyStateStore.skillSheet), one entry per mainId, with what the player has discovered.
 */
@Composable
fun IllustrationScreen() {
    // The page count is read from sheetTitles, so the five titles give pages 0 to 4.
    val pagerState = rememberPagerState(pageCount = { sheetTitles.value.size })
    GameBackground(title = stringResource(R.string.skill_illustration)) {
        Column(Modifier.fillMaxSize()) {
            NavigationTab(pageState = pagerState, titles = sheetTitles.value)
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).padding(AppDimens.dimen10)) { page ->
                val core = GameCore.instance
                if (page == 0) {
                    IllustrationAllyPage(core.allyPool.distinctBy { it.mainId })
                } else {
                    // Page 1 maps to kias1Ids and page 4 to kias4Ids. A sixth title would make
                    // page 5 index past this four-element list.
                    val unlocked = listOf(AllyStateStore.kias1Ids, AllyStateStore.kias2Ids,
                        AllyStateStore.kias3Ids, AllyStateStore.kias4Ids)[page - 1]
                    // Skill sheet numbers 1 to 4 line up directly with pager pages 1 to 4, so no
                    // offset is applied here.
                    IllustrationSkillPage(
                        core.skillPool.filter { AllyStateStore.skillSheet(it) == page }.distinctBy { it.mainId },
                        unlocked
                    )
                }
            }
        }
    }
}
/**
 * These strings are read through GameApp.instance once, when this top-level state is first
 * initialized.
 */
val sheetTitles = mutableStateOf(listOf(
    GameApp.instance.getWrapString(R.string.illustation_sheet1),
    GameApp.instance.getWrapString(R.string.illustation_sheet2),
    GameApp.instance.getWrapString(R.string.illustation_sheet3),
    GameApp.instance.getWrapString(R.string.illustation_sheet4),
    GameApp.instance.getWrapString(R.string.illustation_sheet5)
)
)
