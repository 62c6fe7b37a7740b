/*
 * Maps a pager page index to a holiday screen. Pages 0 to 3 are sign-in, quest, lottery and sell,
 * and any other index, including 4 and above or a negative one, shows the rank page.
 */
package holiday.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

object PagerContentHolder {
    val pagerContent: @Composable PagerScope.(index: Int) -> Unit = { index ->
        when (index) {
            0 -> {
                HolidaySignPage.Page()
            }
            1 -> {
                HolidayQuestPage()
            }
            2 -> {
                HolidayLotteryPage()
            }
            3 -> {
                HolidaySellPage()
            }
            else -> {
                HolidayRankPage()
            }
        }
    }
}
