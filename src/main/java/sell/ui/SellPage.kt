/*
 * Shows a shop page of sells grouped by type and then by title, with refresh buttons for groups
 * that allow it. ShopManager.sells is filtered and priority-sorted into one list. That list is
 * split into titled sections, and each section is laid out up to three per row. A refresh first
 * checks the daily limit for that shop type, then opens a confirm dialog through
 * UiStateHolder.dialogState. Keys are deducted only after the user confirms and the balance covers
 * the cost.
 */
package sell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.gift.GiftManager
import app.pool.RewardManager
import app.reward.VipManager
import app.sell.ShopManager
import app.sell.isSellVisible
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.ui.resource.CurrentAllyCouponPoint
import app.ui.resource.CurrentDiamondPoint
import app.ui.resource.CurrentHeroCouponPoint
import app.ui.resource.CurrentKeyPoint
import app.ui.resource.CurrentPvpPoint
import screen.common.GameLabel
import ui.button.RefreshButton
import ui.dialog.CommonAlert

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Sell

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SellPage(itemTypes: List<Int>,usePvp:Boolean=false){
    // Keyed on Unit, so the restore runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){
        ShopManager.restoreSells()
    }
    val sellContainer = ShopManager.sells
    // The filters keep visible sells of the requested types and drop sold-out items whose
    // storageType is 2. Since && binds tighter than ||, an isAifadian sell is dropped if either
    // its googleItemId is "0" on a billing build, or its desc is "0" on the TapTap channel. Ad
    // sells are dropped on the Toutiao check channel. The priority sort here sets the order in
    // which titles first appear below.
    val sortList = sellContainer.filter { it.type in itemTypes&&it.isSellVisible() }
        .sortedBy { it.priority }.filterNot { it.storage<=0&&it.storageType==2 }
        .filterNot { it.isAifadian&&(it.googleItemId=="0"&& GameApp.instance.resources.getBoolean(
            R.bool.has_billing)||(GameApp.instance.isTapTapChannel()&&it.desc=="0")) }.filterNot {
            GameApp.instance.isToutiaoChannelCheck() && (it.isAd)
        }
    // 执行刷新：检查钥匙 → 扣钥匙 → 刷新
    fun refreshWithKeys(cost: Int, entry: Map.Entry<Int,List<Sell>>){
        // The check comes before the deduction, so the key balance never goes below zero from a
        // refresh.
        if (RewardManager.keys.value>=cost){
            RewardManager.addKeys(-cost)
            ShopManager.refreshByType(entry.key)
        }else{
            // When keys are short, no refresh happens, the first-popup flag is marked, and a
            // status message is published.
            GiftManager.markFirstPopupShown()
            GameApp.instance.run{
                publishStatus(getWrapString(R.string.key_not_enough))
            }
        }
    }
    // 刷新按钮点击
    fun onRefreshClick(entry: Map.Entry<Int,List<Sell>>,cost:Int){
        // Type 1 is measured against the free refresh counter, and every other type against the
        // paid one. Both are capped by the same VIP daily total.
        val refreshCount=if (entry.key==1){
            ShopManager.freeRefreshCount.intValue
        }else{
            ShopManager.paidRefreshCount.intValue
        }
        val refreshTotal=VipManager.dailyRefreshTotal
        // With a total of 5 and a count of 5, the limit message is shown and no dialog opens.
        if (refreshCount>=refreshTotal){
            GameApp.instance.run {
                publishStatus(getWrapString(R.string.reach_max_refresh)+refreshTotal+getWrapString(R.string.reach_max_refresh2))
            }
            return
        }
        val dialog=CommonAlert(
            title= GameApp.instance.getWrapString(R.string.refresh_shop),
            content= GameApp.instance.getWrapString(R.string.refresh_cost)+cost+GameApp.instance.getWrapString(R.string.refresh_cost2),
            confirmText = GameApp.instance.getWrapString(R.string.refresh),
            onConfirm = {refreshWithKeys(cost,entry)},
        )
        // The dialog is displayed by whatever observes this shared state, not by this composable.
        UiStateHolder.dialogState.value=dialog
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(AppDimens.dimen8))
        Row(modifier = Modifier.padding(start = AppDimens.dimen14),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){
            // The PvP page shows only the PvP currency. Other pages show keys, diamonds and the
            // two coupon balances.
            if (usePvp){
                CurrentPvpPoint(enabled = true, showFrame = true)
            }else{
                CurrentKeyPoint(isShowButton = true, isShowFrame = true)
                CurrentDiamondPoint(showButton = false, showFrame = true)
                CurrentAllyCouponPoint(showFrame = true)
                CurrentHeroCouponPoint(showBg = true)
            }
        }
        Column(modifier = Modifier.fillMaxSize().paint(painterResource(R.drawable.common_big_frame), contentScale = ContentScale.FillBounds),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally){
            Column(
                modifier = Modifier.fillMaxSize().padding(vertical = AppDimens.dimen19).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Types are shown in ascending key order. groupBy keeps first-appearance order, so
                // titles within a type follow the priority order of sortList.
                sortList.groupBy { it.type }.entries.sortedBy { it.key }.forEach {entry->
                    entry.value.groupBy { it.title }.keys.forEach() { key->
                        val itemsForKey = sortList.filter { it.type == entry.key }
                        // This selects the sells sharing both the section's type and its title.
                        val sellsForType = itemsForKey.filter { it.title == key }
                        GameLabel {
                            if (sellsForType.any { it.canRefresh }){
                                // The cost is read at composition and captured in the callback.
                                // The refresh acts on the whole type entry, not only this title.
                                val cost = VipManager.refreshShopCost2
                                RefreshButton(
                                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = AppDimens.dimen19),
                                    text = stringResource(R.string.refresh),
                                    callback = {onRefreshClick(entry,cost)}
                                )
                            }
                            Text(key, textAlign = TextAlign.Center, style = MaterialTheme.typography.h2)
                        }

                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            maxItemsInEachRow = 3,
                            overflow = FlowRowOverflow.Visible
                        ) {
                            // sortedWith is stable, so items that compare equal keep their
                            // priority order.
                            val comparator= SellPriceComparator(entry)
                            val sortedItems=sellsForType.sortedWith(comparator)
                            sortedItems.forEach() { sell->
                                sellItem(sell)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.size(AppDimens.dimen48))
                }
            }
        }

    }
}
