/*
 * Shows a dialog that lists the non-lead allies from PartyState in a four-column grid. The list
 * keeps only allies that pass the user's selected filters and is ordered by the chosen sort
 * option. Allies with a battle position come first and carry a marker image, and each group is
 * sorted on its own. The order and filter toggles share visibility and selection state with the
 * popups drawn over the panel. Setting the caller's show flag to false removes the content, and
 * that clears the star-up flags in PartyState.
 */
package screen.ally

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.filter.FilterLayout
import app.filter.FilterPresets
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.filter.ItemFilter
import app.filter.OrderLayout
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import screen.common.ButtonSize
import ui.dialog.PanelDialog

object AllyDialog {
    @Composable
    fun AllyDialogContent(show: MutableState<Boolean>) {
        if (show.value) {
            // The effect is keyed on Unit, so it is set up once per opening and not on each
            // recomposition. onDispose runs when show turns false and this branch leaves
            // composition, so star-up flags are cleared every time the dialog closes.
            DisposableEffect(Unit) {
                onDispose {
                    PartyState.clearAllyStarUpFlags()
                }
            }
            // These states are remembered inside the if, so they live only while the dialog is
            // shown. Reopening it resets the filters to none and the order to the first sort
            // option.
            val filterVisible = remember { mutableStateOf(false) }
            val selectedFilters: SnapshotStateList<ItemFilter<Ally>> = remember { mutableStateListOf() }
            val orderVisible = remember { mutableStateOf(false) }
            val selectedOrder = remember { mutableStateOf(FilterPresets.allySortOptions.first()) }
            val allies = PartyState.nonLeadAllies
            // The selected filters are combined with AND. With no filter selected, all() is true
            // and every ally is kept.
            val filtered = allies.filter { ally ->
                selectedFilters.all { filter ->
                    filter.filterFunction(ally)
                }
            }
            // Allies in battle come first; each group is sorted descending by the selected order.
            val onBattle = filtered.filter { it.battlePosition >= 0 }
            val notOnBattle = filtered.filter { it.battlePosition < 0 }
            val sorted = onBattle.sortedWith { p1, p2 ->
                val orderFunction: ((Ally) -> Int?)? = selectedOrder.value.orderFunction
                // The arguments are swapped (p2 before p1) to sort in descending order.
                // compareValues ranks null below any value, so allies whose order value is null go
                // last: values 5, null, 9 become 9, 5, null. If orderFunction is null, every pair
                // compares equal and the stable sort keeps the input order.
                compareValues(orderFunction?.invoke(p2), orderFunction?.invoke(p1))
            } + notOnBattle.sortedWith { p1, p2 ->
                val orderFunction: ((Ally) -> Int?)? = selectedOrder.value.orderFunction
                compareValues(orderFunction?.invoke(p2), orderFunction?.invoke(p1))
            }
            PanelDialog(onDismiss = { closeDialog(show) }, buttons = {}) {
                Box {
                    LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxSize()) {
                        // Items are indexed into sorted, which is rebuilt on each recomposition.
                        // Any change to the filters or the order reshuffles the grid.
                        items(sorted.size) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Spacer(Modifier.size(AppDimens.dimen4))
                                val ally = sorted[it]
                                Box(contentAlignment = Alignment.TopStart) {
                                    // Inside onAllyClick, it is the callback's ally, not the grid
                                    // index. UiStateHolder receives the whole list in on-screen
                                    // order.
                                    SingleAllyView(
                                        ally = ally,
                                        showHp = true,
                                        label = if (ally.isDead) stringResource(R.string.died) else "",
                                        size = ButtonSize.Large,
                                        onAllyClick = { UiStateHolder.updateAllies(it, sorted) }
                                    )
                                    // This is the same test as the onBattle split, so the marker
                                    // appears exactly on the first group of the grid.
                                    if (ally.battlePosition >= 0) {
                                        Image(
                                            painter = painterResource(R.drawable.common_choose),
                                            modifier = Modifier.size(AppDimens.dimen28).align(Alignment.BottomEnd),
                                            contentDescription = null
                                        )
                                    }

                                }
                                Spacer(Modifier.size(AppDimens.dimen4))
                            }
                        }
                    }
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .fillMaxWidth()
                            .height(AppDimens.dimen28Alt)
                            .graphicsLayer {
                                // The translation is applied at draw time only. It shifts the bar
                                // right by dimen26 and down by dimen44Alt without changing its
                                // layout slot.
                                translationX = AppDimens.dimen26.toPx()
                                translationY = AppDimens.dimen44Alt.toPx()
                            },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // orderVisible is the same state handed to OrderLayout below.
                        // filterVisible links the filter toggle to FilterLayout in the same way.
                        FilterPresets.CommonOrderView(
                            modifier = Modifier.padding(start = AppDimens.dimen10),
                            orderVisible
                        )
                        FilterPresets.CommonFilterView(
                            modifier = Modifier.padding(end = AppDimens.dimen10),
                            filterVisible
                        )
                    }
                }


                // Both popups are placed after the Box, so they draw above the grid. Writing to
                // selectedOrder or selectedFilters recomposes the dialog and re-runs the filter
                // and sort.
                OrderLayout(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(end = AppDimens.dimen10, bottom = AppDimens.dimen6),
                    orderVisible,
                    selectedOrder,
                    FilterPresets.allySortOptions
                )

                FilterLayout(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(end = AppDimens.dimen10, bottom = AppDimens.dimen6),
                    filterVisible,
                    selectedFilters,
                    FilterPresets.allyRaceFilters
                )

            }
        }
    }

    /**
     * Only the flag is reset here. The cleanup happens in the DisposableEffect when the content
     * leaves composition.
     */
    fun closeDialog(show: MutableState<Boolean>) {
        show.value = false
    }
}
