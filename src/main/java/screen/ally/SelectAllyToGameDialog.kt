/*
 * Shows a dialog of allies from the shared ally manager, picked by the Boolean held in the passed
 * state: true lists hero allies, false lists the rest, and null hides the dialog. The list is
 * narrowed by the active race filters, sorted by the chosen order and then moved selected-first,
 * and laid out in a four-column grid. Each cell routes a tap on the ally view to UiStateHolder
 * with the whole filtered list, and its button toggles the ally in PartyState. The order and
 * filter choosers share remembered state with the list computation, so changing either recomputes
 * the list on the next recomposition.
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
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.filter.FilterLayout
import app.filter.FilterPresets
import app.filter.ItemFilter
import app.filter.OrderLayout
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Ally
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog
import screen.common.ItemSize

object SelectAllyToGameDialog {
    @Composable
    fun show(show: MutableState<Boolean?>) {
        // A null value returns before anything is composed, which is how the dialog stays hidden;
        // dismiss() sets this same state back to null.
        val isHero = show.value ?: return
        val showOrderChoose = remember {
            mutableStateOf(false)
        }
        val currentOrder = remember {
            mutableStateOf(FilterPresets.allySortOptions.first())
        }

        val showFilterChoose = remember {
            mutableStateOf(false)
        }
        val currentFilterList = remember {
            mutableStateListOf<ItemFilter<Ally>>()
        }


        val list = SharedHolder.instance.allyManager.data
        // An empty filter list makes all() true, so nothing is filtered out. Kotlin's sortedWith
        // is stable, so the second pass puts selected allies first while keeping the chosen order
        // inside each group. For A(selected, key 5), B(unselected, 9) and C(selected, 2), the
        // first pass gives B, A, C and the second gives A, C, B. A null order function makes every
        // key null, which leaves the first pass's order unchanged.
        val filterResult =
            list.filter { it.isHero == isHero }.filter { ally -> currentFilterList.all { it.filterFunction.invoke(ally) } }
                .sortedWith(compareByDescending { currentOrder.value.orderFunction?.invoke(it) })
                .sortedWith(compareByDescending { it.selected })

        // Keying on show keeps one lambda per state object across recompositions instead of
        // building a new one each time.
        val dismiss = remember(show) {
            { SelectAllyToGameDialog.dismiss(show) }
        }
        PanelDialog(
            dismiss
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.fillMaxSize()
                ) {
                    populateGrid(filterResult, isHero, this)
                }
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd).fillMaxWidth().height(AppDimens.dimen28).graphicsLayer {
                        // The translation only moves where the row is drawn, not where layout
                        // places it, so the order and filter buttons are shifted by fixed dp
                        // offsets.
                        applyTranslation(this)
                    },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FilterPresets.CommonOrderView(modifier = Modifier.padding(start = AppDimens.dimen10), showOrderChoose)
                    FilterPresets.CommonFilterView(modifier = Modifier.padding(end = AppDimens.dimen10), showFilterChoose)
                }
            }
            // Declared after the Box, the order and filter layouts are drawn above the grid and
            // the button row.
            OrderLayout(
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = AppDimens.dimen10, bottom = AppDimens.dimen6),
                showOrderChoose,
                currentOrder,
                FilterPresets.allySortOptions
            )
            FilterLayout(
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = AppDimens.dimen10, bottom = AppDimens.dimen6),
                showFilterChoose,
                currentFilterList,
                FilterPresets.allyRaceFilters,
            )
        }
    }

    private fun dismiss(show: MutableState<Boolean?>) {
        show.value = null
    }

    private fun populateGrid(
        filterResult: List<Ally>,
        isHero: Boolean,
        scope: LazyGridScope
    ) {
        scope.items(filterResult.size) { index ->
            val ally = filterResult[index]
            // Hero cells count as chosen when they carry the selected flag within the filtered
            // list. Other cells count as chosen when PartyState.sortedAllies holds an ally with
            // the same id. This check runs again for every cell that is composed.
            val data = if (isHero) {
                filterResult.filter { it.selected }
            } else {
                PartyState.sortedAllies
            }
            val select = data.any { it.id == ally.id }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    SingleAllyView(
                        ally,
                        showName = false,
                        showStarUp = false,
                        size = ItemSize.Large
                    ) {
                        // The whole filtered list goes along with the tapped ally, so the update
                        // can act on the allies currently shown.
                        selectAlly(filterResult, it)
                    }
                    if (select) {
                        Image(
                            painter = painterResource(R.drawable.common_choose),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimens.chooseIconSize).align(Alignment.BottomEnd)
                        )
                    }
                }
                GameButton(
                    modifier = Modifier,
                    stringResource(if (select) R.string.cancel else R.string.do_select),
                    size = ButtonSize.Small,
                    buttonColor = if (select) ButtonColor.Blue else ButtonColor.Orange,
                ) {
                    // The same call handles both the select and the cancel label; PartyState
                    // decides the new state by toggling.
                    useAlly(ally)
                }
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
            }
        }
    }

    private fun applyTranslation(
        scope: GraphicsLayerScope
    ) {
        // toPx needs the layer's density, which is why the conversion runs inside the scope.
        scope.translationX = with(scope) { AppDimens.dimen26.toPx() }
        scope.translationY = with(scope) { AppDimens.dimen44.toPx() }
    }

    private fun selectAlly(filterResult: List<Ally>, ally: Ally) {
        UiStateHolder.updateAllies(ally, filterResult)
    }

    private fun useAlly(ally: Ally) {
        // Launching in the app's global scope on Main lets the toggle finish even if the dialog
        // leaves composition first.
        GameApp.globalScope.launch(Dispatchers.Main) {
            PartyState.toggleCarryAlly(ally)
        }
    }
}
