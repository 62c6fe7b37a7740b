/*
 * Holds the composable lambdas for a talent pager: a page body that fills the page below a top
 * padding and draws talentPage, and left and right arrow images. As object properties, each lambda
 * is created once and shared by every caller.
 */
package app.talent.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources

/**
 * The arrow lambdas draw only an image with no click handling, so paging on tap must come from
 * where they are placed.
 */
object ComposableSingletons {
    /**
     *@Description: 分页内容，页码从 1 开始
     */
    val horizontalPagerContent: @Composable PagerScope.(Int) -> Unit = { index ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = AppDimens.dimen60Alt),
            contentAlignment = Alignment.TopStart
        ) {
            // Pager indices start at 0 while talentPage takes 1-based numbers, so page 0 draws
            // talentPage(1).
            talentPage(index + 1)
        }
    }

    /**
     * 上一页箭头
     */
    val prevPageButton: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(AppResources.drawable.common_arrow_left),
            contentDescription = stringResource(AppResources.string.prev_page),
            modifier = Modifier.size(AppDimens.dimen68)
        )
    }

    /**
     * 下一页箭头
     */
    val nextPageButton: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(AppResources.drawable.common_arrow_right),
            contentDescription = stringResource(AppResources.string.next_page),
            modifier = Modifier.size(AppDimens.dimen68)
        )
    }
}
