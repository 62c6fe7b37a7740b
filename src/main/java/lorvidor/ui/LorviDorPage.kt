/*
 * Shows the season pass page: the current season is read once, the shared pool is filtered to that
 * season, and the items are shown in a lazy column beside the current pass header. On entry, and
 * whenever the season or primary-code flag changes, the list jumps to the first item the player
 * can still claim. Tapping an item starts a coroutine that either claims it, refuses it with a
 * status message, or stores it in UI state when the player's pass has not reached it.
 */
package lorvidor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.LorviDor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lorvidor.LorviDorManager2
import app.pool.RewardManager
import app.ui.resource.CurrentPassPoint
import app.state2.UiStateHolder
import app.theme.AppDimens

@Composable
fun LorviDorPage() {
    // The season is read once per composition and is used for both the filter and the primary-code
    // lookup below.
    val currentSeason = LorviDorManager2.getCurrentSeason()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(R.drawable.common_big_frame), contentScale = ContentScale.FillBounds)
            .padding(top = AppDimens.dimen19, bottom = AppDimens.dimen10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CurrentPassPoint(Modifier.align(Alignment.CenterHorizontally))

        Box(
            Modifier.fillMaxSize()
        ) {
            // 当前通行证
            CurrentPassItem(
                Modifier
                    .align(Alignment.CenterEnd)
                    .graphicsLayer {
                        offsetHeaderUp(this)
                    })

            // 列表滚动
            val dataSet = SharedHolder.instance.core.lorviDorPool
            val knownList = dataSet.filter { it.season == currentSeason }
            val listState = rememberLazyListState()
            // The map must hold an entry for the current season, or the non-null assertion throws.
            val isPrimary = RewardManager.primaryCodeStates[currentSeason]!!.value

            // 跳到第一个未领取的位置
            LaunchedEffect(currentSeason, isPrimary) {
                // An item is a target when unclaimed and either the primary flag is set or its
                // unlockType is 1. With the flag off and items [claimed, type 2, type 1], the
                // index is 2.
                val index = knownList.indexOfFirst {
                    !(LorviDorManager2.isClaimed(it) || (!isPrimary && it.unlockType != 1))
                }
                // indexOfFirst gives -1 when every item is claimed or locked, so the list stays
                // where it is.
                if (index >= 0) {
                    listState.scrollToItem(index)
                }
            }

            LazyColumn(
                Modifier.align(Alignment.CenterStart)
                    .padding(bottom = AppDimens.dimen8)
                    .padding(start = AppDimens.dimen19),
                listState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                populateItems(knownList, this)
            }
        }

        Spacer(modifier = Modifier.size(AppDimens.dimen10))
    }
}

private fun offsetHeaderUp(scope: GraphicsLayerScope) {
    scope.apply {
        // The negative translation lifts the header by dimen60 in pixels when drawn, without
        // changing its layout slot.
        translationY = -AppDimens.dimen60.toPx()
    }
}

private fun populateItems(
    list: List<LorviDor>,
    scope: LazyListScope
) {
    scope.items(list.size) {
        // Only the first row gets this extra spacer, acting as top padding for the list.
        if (it == 0) {
            Spacer(modifier = Modifier.size(AppDimens.dimen10))
        }
        Column(Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.size(AppDimens.dimen10))

            val item = list[it]
            OnePassItem(item) {
                // 检查是否可以领取
                launchUnlock(list, it)
            }
        }
    }
}

private fun launchUnlock(list: List<LorviDor>, it: Int) {
    // The work runs on the main dispatcher in the app-wide scope, so it is not cancelled when this
    // page leaves composition.
    GameApp.globalScope.launch(Dispatchers.Main) {
        val currentPass = LorviDorManager2.findCurrentPass()
        // With no current pass, the id counts as 0. With pass id 5, item id 3 is claimable, while
        // item id 7 goes to the else branch.
        if ((currentPass?.id ?: 0) >= list[it].id) {
            // 可以领取，判断激活码
            if (list[it].unlockType == 2) {
                // The season is read again at tap time, not taken from the list's season.
                val isSupper = RewardManager.primaryCodeStates[LorviDorManager2.getCurrentSeason()]!!.value
                if (!isSupper) {
                    publishStatus(GameApp.instance.getWrapString(R.string.lorvidor_unlock1) + LorviDorManager2.getCurrentSeason() + GameApp.instance.getWrapString(R.string.lorvidor_unlock2))
                    return@launch
                }
            }
            LorviDorManager2.claimPass(list[it])
        } else {
            // The pass has not reached this item, so it is handed to shared UI state instead of
            // being claimed.
            UiStateHolder.lorviDor.value = list[it]
        }
    }
}
