/*
 * Shows a titled background with a tab strip above a horizontal pager, where page 0 holds
 * ExpensiveLotteryPage and page 1 holds ExpensiveGiftPage. The tab titles sit in a remembered
 * state list, and the pager reads its page count from that list's size, so NavigationTab and
 * HorizontalPager stay in step through one shared pagerState.
 */
package feature.lottery.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

@Composable
fun ExpensiveLotteryScreen(
) {
    val tabs =
        remember {
            mutableStateListOf(
                GameApp.instance.getWrapString(R.string.lottery_tab1),
                GameApp.instance.getWrapString(R.string.lottery_tab2),
            )
        }
    // The page count lambda reads tabs.size, so adding a title here also needs a matching branch
    // below; the when has no else branch, so any page index above 1 draws nothing.
    val pagerState = rememberPagerState(initialPage = 0) { tabs.size }

    GameBackground(
        title = stringResource(R.string.lottery_title2),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NavigationTab(pageState = pagerState, titles = tabs)
            HorizontalPager(pagerState) {
                when (it) {
                    0 -> ExpensiveLotteryPage()
                    1 -> ExpensiveGiftPage()
                }
            }
        }
    }
}
