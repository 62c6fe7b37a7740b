/*
 * Shows the current season's passes from the shared second pass pool in a scrolling list on the
 * left, with a current-item panel on the right and a points header above. A launched effect moves
 * the list to the first pass that matches a rule on the season's secondary code state.
 * populateItems turns each list index into a row drawn by PassItemContent.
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import app.battle.SharedHolder
import app.pool.RewardManager
import app.theme.AppDimens
import app.ui.resource.CurrentPass2Point
import lorvidor.LorviDorManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.LorviDor

@Composable
fun LorviDor2Page() {
    val season = LorviDorManager.getCurrentSeason()
    val passes = SharedHolder.instance.core.lorviDor2Pool.filter { it.season == season }
    val listState = rememberLazyListState()
    // The !! throws if secondaryCodeStates has no entry for this season; the value read here is
    // also a key of the effect below, so a change reruns the scroll.
    val code = RewardManager.secondaryCodeStates[season]!!.value
    LaunchedEffect(season, code) {
        // The target is the first pass for which isCheated returns true or, while code is false,
        // whose unlockType is anything but 1; for example, with unlockTypes [1, 1, 2], no
        // isCheated match and code false, index is 2.
        val index = passes.indexOfFirst {
            LorviDorManager.isCheated(it) ||
                    (!code && it.unlockType != 1)
        }
        // indexOfFirst gives -1 when no pass matches, and the list then keeps its current
        // position.
        if (index >= 0) listState.scrollToItem(index)
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .paint(
                painter = painterResource(R.drawable.common_big_frame),
                contentScale = ContentScale.FillBounds,
            )
            .padding(
                top = AppDimens.dimen19,
                bottom = AppDimens.dimen10
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CurrentPass2Point(Modifier.align(Alignment.CenterHorizontally))
        Box(modifier = Modifier.fillMaxSize()) {
            // graphicsLayer lifts this panel by dimen60 only when drawn, so the Box lays it out as
            // if it were still centred on the right edge.
            CurrentPass2Item(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .graphicsLayer { translationY = -AppDimens.dimen60.toPx() }
            )
            LazyColumn(
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(bottom = AppDimens.dimen8)
                    .padding(start = AppDimens.dimen19),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = passes.populateItems(),
            )
        }
        Spacer(Modifier.size(AppDimens.dimen10))
    }
}

/**
 * One PassItemContent is built for the whole list, and the returned lambda reuses it for every row
 * index that items asks for.
 */
fun List<LorviDor>.populateItems(): LazyListScope.() -> Unit {
    val passItemContent = PassItemContent(this)
    return {
        items(size) {
            with(passItemContent) { PassItem(it) }
        }
    }
}
