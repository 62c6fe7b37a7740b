/*
 * Shows the shop as five titled pages in a HorizontalPager, with a NavigationTab under it. The
 * pager's page count, the tab titles and the tab flags all come from the same pageTitles list, so
 * they stay aligned by index. Each tab's flag is ShopManager.hasFreeGiftOfType called with that
 * tab's index.
 */
package sell.ui

import androidx.compose.foundation.layout.Arrangement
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
import app.sell.ShopManager
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

@Composable
fun SellAllScreen(initialPage: Int = 0) {
    // remember resolves the five strings once for as long as this screen stays in composition, so
    // later recompositions reuse the same list.
    val pageTitles = remember {
        mutableStateListOf(
            GameApp.instance.getWrapString(R.string.sell_pool),
            GameApp.instance.getWrapString(R.string.free_goods),
            GameApp.instance.getWrapString(R.string.packages),
            GameApp.instance.getWrapString(R.string.special_goods),
            GameApp.instance.getWrapString(R.string.key_goods)


        )
    }
    // The page count is read from pageTitles.size, which is 5. initialPage is a page index, so 0
    // opens the sell pool page and 4 opens the key goods page.
    val pagerState = rememberPagerState(pageCount = { pageTitles.size }, initialPage = initialPage)


    GameBackground(
        title = stringResource(R.string.menu4),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,

            ) {
            // weight(1f) gives the pager all the height the tab does not use, keeping the tab at
            // the bottom.
            HorizontalPager(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                state = pagerState,
                pageContent = SellAllPagerComposables.sellPageLambda
            )
            // 底部导航标签
            NavigationTab(
                modifier = Modifier
                    .graphicsLayer {
                        // The negative translation only moves where the tab is drawn, not its
                        // layout slot. This lifts it by Dimen14 so it overlaps the pager's bottom
                        // edge.
                        translationY = -DesignTokens.Dimen14.toPx()
                    },
                pagerState,
                pageTitles,
                pageTitles.indices.map { index ->
                    ShopManager.hasFreeGiftOfType(index)
                }
            )
        }
    }
}
