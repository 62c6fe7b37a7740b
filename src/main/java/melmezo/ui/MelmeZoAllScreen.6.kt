package melmezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import app.pool.RewardManager
import app.theme.AppDimens
import app.theme.ColorPalette
import award.LorviDorManager
import award.MelmeZoManager
import screen.common.GameBackground
import screen.common.NavigationTab
import ui.button.EffectButton

/**
 * 月度抽奖详情页
 *
 */
@Composable
fun MelmeZoAllScreen() {
    val hasSellItems = MelmeZoManager.hasSellItems()
    val hasRankReward = MelmeZoManager.hasRankReward()
    val hasPendingRewards = MelmeZoManager.hasPendingRewards()
    // The tab list is rebuilt only when one of these three flags changes. Draw and Task are always
    // present, so the pager always has at least two pages.
    val visibleTabs = remember(hasSellItems, hasRankReward, hasPendingRewards) {
        buildList {
            add(MelmeZoTab.Draw)
            add(MelmeZoTab.Task)
            if (MelmeZoManager.hasSellItems()) add(MelmeZoTab.Package)
            if (MelmeZoManager.hasRankReward()) add(MelmeZoTab.Rank)
            if (MelmeZoManager.hasPendingRewards()) add(MelmeZoTab.Pass)
        }
    }
    // Names are mapped in the same order as visibleTabs, because the tab row matches names to
    // pages by index.
    val tabNames = remember(visibleTabs) {
        visibleTabs.map { tab ->
            when (tab) {
                MelmeZoTab.Draw -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_draw)

                MelmeZoTab.Task -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_task)

                MelmeZoTab.Package -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_package)

                MelmeZoTab.Rank -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_rank)

                MelmeZoTab.Pass -> GameApp.instance
                    .getWrapString(R.string.monthly_draw_tab_pass)
            }
        }
    }
    // The page count is read through the lambda, so the pager follows visibleTabs when optional
    // tabs appear or disappear.
    val pagerState = rememberPagerState(pageCount = { visibleTabs.size })

    // Keyed on Unit, so this runs once each time the screen enters composition. Draw data is
    // refreshed before the pass states are initialised.
    LaunchedEffect(Unit) {
        MelmeZoManager.refreshAll(true)
        LorviDorManager.initStates()
    }
    val defaultTitle = stringResource(R.string.monthly_draw_title)
    val activity = MelmeZoManager.getCurrentActivity()
    // A null activity, or one with a blank title, falls back to the default title.
    val title = activity?.title?.takeIf { it.isNotBlank() } ?: defaultTitle

    GameBackground(
        imageRes = R.drawable.bg_1,
        title = title
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) { page ->
                TabPagerContent(visibleTabs, pagerState).drawPage(this, page)
            }
            // Recomputed on every recomposition, in visibleTabs order, so each red-dot flag lines
            // up with its tab name.
            val hasClaimableTabs = visibleTabs.map { tab ->
                when (tab) {
                    // The Draw tab never shows a red dot.
                    MelmeZoTab.Draw -> false
                    MelmeZoTab.Task -> MelmeZoManager.hasClaimableTask()
                    MelmeZoTab.Package -> MelmeZoManager.hasFreeGiftSell()
                    MelmeZoTab.Rank -> MelmeZoManager.hasClaimableRankTask()
                    MelmeZoTab.Pass -> LorviDorManager.hasClaimableReward()
                }
            }
            NavigationTab.TabRow(
                pagerState = pagerState,
                tabNames = tabNames,
                hasClaimableTabs = hasClaimableTabs
            )
        }
    }
}

/**
 * 月度排行奖励按钮。
 * - [hasRedDot] 为 true 时在按钮右上角叠加红色小圆点。
 */
@Composable
fun MonthlyRankRewardButton(hasRedDot: Boolean, onClick: () -> Unit) {
    Box {
        EffectButton(onClick = onClick) {
            Image(
                painter = painterResource(R.drawable.corn_normal),
                contentDescription = null
            )
        }
        // The dot is drawn over the top-end corner of the button, inset by dimen4 and fixed at
        // 16dp.
        if (hasRedDot) {
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(end = AppDimens.dimen4, top = AppDimens.dimen4)
                    .size(16.dp)
            )
        }
    }
}

@Composable
fun MelmeZoCostPoint(num: Int) {
    // If coupons fall short, the owned count is shown instead of the needed count. For example,
    // needing 10 while holding 7 shows "7".
    val drawCount = MelmeZoManager.toDrawCount(num)
    val allyEnough = RewardManager.couponAlly.value >= drawCount

    val costKeyS = MelmeZoManager.calcAllyCouponCost(num)
    val keyEnough = RewardManager.keys.value >= costKeyS

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // 伙伴券
        Image(
            painter = painterResource(R.drawable.coupon_ally_icon),
            contentDescription = stringResource(R.string.ally_coupon),
            modifier = Modifier.size(AppDimens.dimen30)
        )
        Spacer(modifier = Modifier.size(AppDimens.dimen6))
        Text(
            text = if (allyEnough) drawCount.toString() else RewardManager.couponAlly.value.toString(),
            color = if (!allyEnough && !keyEnough) ColorPalette.ColorSlot12 else Color.White,
            style = MaterialTheme.typography.h2,
        )
        // The key cost appears only when coupons fall short and the key cost is above zero.
        if (!allyEnough && costKeyS > 0) {
            // 钥匙
            Image(
                painter = painterResource(R.drawable.common_key),
                contentDescription = stringResource(R.string.key_title),
                modifier = Modifier.size(AppDimens.dimen30)
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen4))
            // Stays on one line and may draw past its bounds instead of wrapping.
            Text(
                text = costKeyS.toString(),
                color = if (keyEnough) Color.White else ColorPalette.ColorSlot12,
                style = MaterialTheme.typography.h2,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
