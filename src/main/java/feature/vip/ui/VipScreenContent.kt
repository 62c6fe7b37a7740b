/*
 * Renders the VIP screen as a framed column with the current electric point display above a
 * scrolling list of Vip entries taken from the shared core's vipPool. When it first enters
 * composition, the list scrolls to the first entry whose level has been reached but is not yet
 * claimed. Clicking a row launches a main-thread coroutine. If the current VIP level meets the
 * row's level, the coroutine unlocks the entry; otherwise it stores the entry in
 * UiStateHolder.selectedVip.
 */
package feature.vip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.pelsalio.chuanqirensheng.R
import app.battle.SharedHolder
import app.reward.VipManager
import app.state2.UiStateHolder
import app.theme.DesignTokens
import app.ui.resource.currentElectricPoint
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Vip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object VipScreenContent {
    @Composable
    fun BoxScope.VipScreenBody() {
        val mod = Modifier.fillMaxWidth()
            .paint(
                painter = painterResource(R.drawable.common_big_frame),
                contentScale = ContentScale.FillBounds
            )
        Column(
            modifier = mod.padding(vertical = DesignTokens.AppDimens.dimen19),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            currentElectricPoint(Modifier.align(Alignment.CenterHorizontally))
            Spacer(
                Modifier.size(DesignTokens.AppDimens.dimen10)
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                val targetList = SharedHolder.instance.core.vipPool
                val listState = rememberLazyListState()
                // Keyed on Unit, so this runs once per entry into composition and later level
                // changes do not scroll again. Example: with levels [1,2,3], current level 2 and
                // level 1 already got, index 1 is chosen. If no entry qualifies, indexOfFirst
                // gives -1 and the list stays where it is.
                LaunchedEffect(Unit) {
                    val level = VipManager.currentVipLevel
                    // 滚动到第一个已达到等级但尚未领取的 VIP
                    val itemIndex = targetList.indexOfFirst { level >= it.level && !VipManager.isVipGot(it) }
                    if (itemIndex >= 0) {
                        listState.animateScrollToItem(itemIndex)
                    }
                }
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(
                        horizontal = DesignTokens.AppDimens.dimen19
                    ),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // vipList is not an extension, so the LazyColumn receiver is passed in
                    // explicitly to build its items.
                    vipList(targetList, this@LazyColumn)
                }
            }
            Spacer(
                Modifier.size(DesignTokens.AppDimens.dimen10)
            )
        }
    }

    private fun vipList(list: List<Vip>, lazyScope: LazyListScope) {
        lazyScope.items(list.size) { i ->
            var textAlign = Alignment.Start
            var headerMod: Modifier = Modifier
            // Only the first row gets this extra spacer, so it sits two dimen10 gaps below the
            // list top, while every other row has one gap.
            if (i == 0) {
                Spacer(
                    Modifier.size(DesignTokens.AppDimens.dimen10)
                )
            }
            Spacer(
                Modifier.size(DesignTokens.AppDimens.dimen10)
            )
            val bigCheatBean = list[i]
            Column(
                headerMod, verticalArrangement = Arrangement.Top,
                horizontalAlignment = textAlign
            ) {
                OneCheatItem(bigCheatBean) {
                    // The list and index are captured, so the entry is looked up again when the
                    // click is handled.
                    launchVipSelect(list, i)
                }
            }
        }
    }

    private fun launchVipSelect(list: List<Vip>, i: Int) {
        GameApp.globalScope.launch(Dispatchers.Main) {
            // The level is read at click time rather than at composition, so a level gained since
            // the screen opened counts.
            val level = VipManager.currentVipLevel
            val bean = list[i]
            // Equal levels count as reached, which matches the scroll rule, so the auto-scrolled
            // row is claimable on click.
            if (level >= bean.level) {
                VipManager.unlockVip(bean)
            } else {
                UiStateHolder.selectedVip.value = bean
            }
        }
    }
}
