/*
 * Builds the holiday screen as five localized tab titles over a horizontal pager, with the tab row
 * and the pager sharing one pager state so that tapping a tab and swiping stay in step. The page
 * count is read from the title list, so every title gets one page. On first composition the screen
 * restores shop sells and then refreshes holiday events. Each page is drawn by the shared content
 * lambda in PagerContentHolder.
 */
package holiday.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.holiday.HolidayEventManager
import app.sell.ShopManager
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.GameBackground
import screen.common.NavigationTab

@Composable
fun HolidayAllScreen() {
    // The list is remembered so it survives recomposition, and because it is a snapshot state
    // list, any change to it would change the pager's page count through tabs.size.
    val tabs = remember {
        mutableStateListOf(
            GameApp.instance.getWrapString(R.string.holiday_tab1),
            GameApp.instance.getWrapString(R.string.holiday_tab2),
            GameApp.instance.getWrapString(R.string.holiday_tab3),
            GameApp.instance.getWrapString(R.string.holiday_tab4),
            GameApp.instance.getWrapString(R.string.holiday_tab5)
        )
    }
    
    // Initialize pager state
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition, and always calls restoreSells before refresh(true).
    LaunchedEffect(Unit) {
        ShopManager.restoreSells()
        HolidayEventManager.refresh(true)
    }
    
    val title = stringResource(R.string.holiday_title)
    
    // Main layout with background
    GameBackground(
        imageRes = R.drawable.holiday_bg,
        title = title,
        tint = DesignTokens.ColorPalette.getColorSlot04(),
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Navigation tabs
                NavigationTab(
                    pageState = pagerState,
                    titles = tabs,
                    selections = HolidayEventManager.getStatusFlags()
                )
                
                // Page content
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    pageContent = PagerContentHolder.pagerContent
                )
            }
        }
    )
}
