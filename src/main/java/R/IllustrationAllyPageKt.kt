/*
 * Shows the ally codex as a three-column grid with a discovered-count header, sort and filter
 * buttons, and their pop-up panels. The allies passed in are narrowed by the filters in
 * allyFilterList and sorted by the selected order, then drawn by addAllyItems. Each ally is drawn
 * normally if its mainId is in AllyStateStore.kiayIds, and camouflaged otherwise. The two button
 * views set the show flags, and OrderLayout and FilterLayout read those flags together with the
 * shared order and filter state.
 */
package R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.ally.state.AllyStateStore
import app.filter.FilterLayout
import app.filter.FilterPresets
import app.filter.ItemFilter
import app.filter.OrderLayout
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Ally
import screen.ally.SingleAllyView

@Composable
fun IllustrationAllyPage(allies: List<Ally>) {
    val showAllyFilter = remember { mutableStateOf(false) }
    // This is a snapshot list, so adding or removing filters in FilterLayout recomposes the page
    // and recomputes showAllies; when the list is empty, all() is true and every ally passes.
    val allyFilterList = remember { mutableStateListOf<ItemFilter<Ally>>() }
    val showAllyOrder = remember { mutableStateOf(false) }
    // Starts on the first sort option. The sort is descending and stable, so an option whose
    // orderFunction is null gives every ally a null key and keeps the incoming order.
    val currentOrder = remember { mutableStateOf(FilterPresets.allySortOptions.first()) }
    // An ally is shown only if it passes every active filter
    val showAllies = allies.filter { ally ->
        allyFilterList.all { it.filterFunction(ally) }
    }.sortedByDescending { currentOrder.value.orderFunction?.invoke(it) }
    Box {
        Column(
            modifier = Modifier.fillMaxSize().paint(painterResource(R.drawable.common_big_frame), contentScale = ContentScale.FillBounds),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(AppDimens.dimen12))
            // Uses the unfiltered allies for the total, so the header stays the same whatever
            // filters are active.
            Text(
                text = stringResource(
                    R.string.discovered,
                    AllyStateStore.kiayIds.size,
                    allies.size
                ),
                style = MaterialTheme.typography.h3
            )
            // The weight makes the grid fill the height left over, which keeps the button row
            // pinned to the bottom of the frame.
            LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.weight(1f)) {
                addAllyItems(showAllies)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                FilterPresets.CommonOrderView(modifier = Modifier.padding(start = AppDimens.dimen10), showAllyOrder)
                FilterPresets.CommonFilterView(modifier = Modifier.padding(end = AppDimens.dimen10), showAllyFilter)
                Spacer(Modifier.size(AppDimens.dimen10))
            }
        }
        // Both panels share the same corner and padding. They are placed after the Column inside
        // the Box, so they are drawn on top of the grid, and the bottom padding lifts them above
        // the button row.
        OrderLayout(modifier = Modifier.align(Alignment.BottomEnd).padding(end =AppDimens.dimen10, bottom = AppDimens.dimen72Alt), showAllyOrder, currentOrder, FilterPresets.allySortOptions)
        FilterLayout(modifier = Modifier.align(Alignment.BottomEnd).padding(end =AppDimens.dimen10, bottom = AppDimens.dimen72Alt), showAllyFilter, allyFilterList, FilterPresets.allyRaceFilters)
    }
}

private fun LazyGridScope.addAllyItems(
    allies: List<Ally>
) {
    // Items are addressed by index into the already filtered and sorted list, so grid order
    // matches showAllies.
    items(allies.size) {
        if (AllyStateStore.kiayIds.contains(allies[it].mainId)) {
            SingleAllyView(allies[it], showStarUp = false, nameColor = Color.White)
        } else {
            // Undiscovered allies are drawn grey and only show a notice when clicked
            SingleAllyView(allies[it], showStarUp = false, nameColor = Color.White, camouflage = true, onAllyClick = {ally -> onUndiscoveredClick(ally)})
        }
    }
}
/**
 * The ally argument is not used, so every undiscovered ally publishes the same notice.
 */
private fun onUndiscoveredClick(ally: Ally) {
    publishStatus(GameApp.instance.getWrapString(R.string.undiscovered))
}
