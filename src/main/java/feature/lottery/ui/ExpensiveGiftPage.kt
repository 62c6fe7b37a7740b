/*
 * Shows the lottery gifts as a wrapping grid of sell items, beneath a row with the current lottery
 * money and key points. On entering composition it asks LotteryManager once to refresh the gifts,
 * while each composition reads LotteryManager.lotteryGifts afresh and sorts it. Only the inner
 * column scrolls, so the currency row stays fixed above it.
 */
package feature.lottery.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.DesignTokens.AppDimens
import app.ui.resource.CurrentLotteryMoney
import app.ui.resource.CurrentKeyPoint
import lottery.LotteryManager
import sell.ui.sellItem

@Composable
fun ExpensiveGiftPage() {
    // sortedBy is stable and ascending, so priorities 1, 3, 1 show as both 1s in list order, then
    // the 3; a new list is built on every recomposition.
    val ls = LotteryManager.lotteryGifts.sortedBy { it.priority }

    // The Unit key keeps this from rerunning on recomposition; it runs again only after the page
    // leaves and re-enters composition.
    LaunchedEffect(Unit) {
        LotteryManager.refreshLotteryGifts()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(AppDimens.dimen10))
        // align(End) pushes the currency row to the right edge, even though the outer column
        // centers its children.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = AppDimens.dimen6),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CurrentLotteryMoney()
            CurrentKeyPoint(isShowButton = true)
        }

        // The scrollable gift list sits below the currency row inside the same column
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Spacer(modifier = Modifier.size(AppDimens.dimen30Alt2))
            FlowRow(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen16Alt2),
                verticalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
            ) {
                ls.forEach {
                    sellItem(sell = it, scale = 1.3f)
                }
            }
            Spacer(modifier = Modifier.size(AppDimens.dimen80))
        }
    }
}
