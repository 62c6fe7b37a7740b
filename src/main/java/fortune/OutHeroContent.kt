/*
 * Shows the player's hero allies in a three-column grid, filtered by the quality filters the user
 * picks and sorted by the chosen hero sort option, with a button that triggers the star-up action
 * for all allies. OutHeroScreen keeps the filter, sort and panel-visibility state in remembered
 * Compose state. It recomputes the filtered and sorted list on each recomposition and passes it to
 * buildAllyGrid. A DisposableEffect ties the screen's lifetime to ListenerDisposable, which hands
 * the shared HeroPredicate to the ally manager on dispose. The order and filter panels are drawn
 * after the grid, so they overlay it.
 */
package fortune

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.filter.FilterLayout
import app.filter.FilterPresets
import app.filter.ItemFilter
import app.filter.OrderLayout
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Ally
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.ally.SingleAllyView
import screen.common.ItemSize
import ui.button.GameButton

internal object OutHeroContent {

    private class ListenerDisposable : DisposableEffectResult {
        // Drops the hero filter from the ally manager when the screen leaves composition
        override fun dispose() {
            SharedHolder.instance.allyManager.setUnNew(HeroPredicate)
        }
    }

    /**
     * A single object, so setUnNew always receives the identical predicate instance.
     */
    private object HeroPredicate : (Ally) -> Boolean {
        override fun invoke(it: Ally): Boolean {
            return it.isHero
        }
    }

    /**
     * Gives DisposableEffect the result object it needs; nothing runs when the effect is set up,
     * only when it is disposed.
     */
    private fun DisposableEffectScope.createListenerEffect(): DisposableEffectResult =
        ListenerDisposable()

    private fun LazyGridScope.buildAllyGrid(allies: List<Ally>) {
        // Each cell reads allies[it] by index, and a click hands the tapped ally together with the
        // whole filtered list, not the unfiltered data, to UiStateHolder.updateAllies.
        items(allies.size) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
                SingleAllyView(
                    allies[it], showName = true, nameColor = Color.White, showNew = true,
                    size = ItemSize.LargePlus
                ) { ally -> UiStateHolder.updateAllies(ally, allies) }
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
            }
        }
    }

    private fun reloadAllies() {

        // Runs on the app-wide scope on the main dispatcher, so this screen leaving composition
        // does not cancel the work.
        GameApp.globalScope.launch(Dispatchers.Main) {
            SharedHolder.instance.allyManager.starUpAll(true)
        }
    }

    @Composable
    fun OutHeroScreen() {
        // These values survive recomposition but reset when the screen re-enters composition;
        // sorting starts at the first hero sort option.
        val showFilterView = remember { mutableStateOf(false) }
        val selectedDropdownFilter = remember { mutableStateListOf<ItemFilter<Ally>>() }
        val showOrderView = remember { mutableStateOf(false) }
        val selectedOrderMode = remember { mutableStateOf(FilterPresets.heroSortOptions.first()) }

        // Heroes passing every selected filter, highest order value first
        SharedHolder.instance.allyManager.data.filter {
            it.isHero
        }.filter { selectedDropdownFilter.all { filter -> filter.filterFunction.invoke(it) } }.sortedByDescending {
            // With keys 5 and 3, the ally keyed 5 comes first and null keys sort last; if
            // orderFunction is null, every key is null and the stable sort keeps the filtered
            // order.
            selectedOrderMode.value.orderFunction?.invoke(it)
        }.run {
            // Keyed on Unit, so recompositions caused by filter or sort changes do not dispose and
            // recreate the effect.
            DisposableEffect(Unit) {
                createListenerEffect()
            }

            Box(modifier = Modifier.fillMaxSize().padding(bottom = AppDimens.dimen45)) {
                Image(
                    painter = painterResource(R.drawable.common_big_frame), null,
                    modifier = Modifier.fillMaxSize().padding(bottom = AppDimens.dimen34),
                    contentScale = ContentScale.FillBounds
                )
                val hScrollState = rememberScrollState()
                Column(Modifier.fillMaxSize()
                    .padding(top = AppDimens.dimen16Alt2)
                    .verticalScroll(hScrollState)
                ) {
                    Spacer(modifier = Modifier.size(AppDimens.dimen10))
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                    ) {
                        // this@run refers to the filtered, sorted hero list, not to the grid
                        // scope.
                        buildAllyGrid(this@run)
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                        FilterPresets.CommonOrderView(Modifier.padding(start = AppDimens.dimen10), showOrderView)

                        FilterPresets.CommonFilterView(Modifier.padding(end = AppDimens.dimen10), showFilterView)
                    }
                }
                // Both panels share one anchor; FilterLayout is drawn later, so it sits above
                // OrderLayout when both are open.
                OrderLayout(Modifier.align(Alignment.BottomEnd).padding(end = AppDimens.dimen10, bottom = AppDimens.dimen72Alt),
                    showOrderView, selectedOrderMode, FilterPresets.heroSortOptions)
                FilterLayout(Modifier.align(Alignment.BottomEnd).padding(end = AppDimens.dimen10, bottom = AppDimens.dimen72Alt),
                    showFilterView, selectedDropdownFilter, FilterPresets.qualityFilters)
            }

            // A second full-size Box drawn after the first pins the button at the bottom centre,
            // on top of the content above it.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                GameButton(modifier = Modifier.padding(bottom = AppDimens.dimen6), text = stringResource(R.string.star_up_all),
                    size = ui.button.ButtonSize.Big) {
                    reloadAllies()
                }
            }
        }
    }
}
