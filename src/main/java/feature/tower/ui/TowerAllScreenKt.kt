/*
 * Shows the tower mode as a horizontal pager of tabs inside a GameBackground. The pager and the
 * NavigationTab below it share one pager state and the same title list, so swiping pages and
 * tapping tabs stay in step.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

/**
 * The three titles are read from GameApp.instance when this top-level property is first accessed.
 * Because it is a snapshot list, a change in its size reaches the pager's page count.
 */
val TAB_TITLES = mutableStateListOf(GameApp.instance.getWrapString(AppResources.string.tower_tab1), GameApp.instance.getWrapString(AppResources.string.tower_tab2), GameApp.instance.getWrapString(AppResources.string.tower_tab3))

@Composable
public fun TowerAllScreen() {
    val titlesRef = remember { TAB_TITLES }
    // Page count follows the live size of the title list
    val count = remember { { titlesRef.size } }
    val state = rememberPagerState(initialPage = 0, pageCount = count)
    GameBackground(title = stringResource(AppResources.string.tower_mode)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // weight(1f) gives the pager all the Column height the tab row leaves free.
            HorizontalPager(
                state = state,
                modifier = Modifier.weight(1f).fillMaxWidth(),
                pageContent = TowerAllScreenComposables.pagerContent,
            )
            // graphicsLayer moves the tab row up by dimen6 only when it is drawn, so the Column
            // layout is unchanged.
            NavigationTab(
                Modifier.graphicsLayer { translationY = -DesignTokens.AppDimens.dimen6.toPx() },
                state,
                titlesRef,
                DesignTokens.tabStyle(),
            )
        }
    }
}
