/*
 * Renders the out-of-battle ally list as content for a Box. It takes the ally manager's data,
 * drops heroes, applies the user's race filters and chosen sort order, and shows the result in a
 * three-column grid with order, filter and star-up-all controls. The filter and order state is
 * remembered inside OutAllyScreen, and the popup layouts write back into that same state, so
 * changing either recomposes and re-sorts the list. When the screen leaves composition, setUnNew
 * is called with the non-hero predicate.
 */
package fortune

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.runtime.MutableState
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
import app.filter.ItemOrder
import app.filter.OrderLayout
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Ally
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.ally.SingleAllyView
import screen.common.ItemSize
import ui.button.ButtonSize
import ui.button.GameButton

object OutAllyScreenSingletons {
    /**
     * Brings OutAllyScreenContent's extension into scope so OutAllyScreen can be called on the
     * receiving BoxScope.
     */
    val backgroundContent: @Composable BoxScope.() -> Unit = {
        with(OutAllyScreenContent) { OutAllyScreen() }
    }

    private object OutAllyScreenContent {
        /**
         * Draws two overlapping layers in the caller's Box: the framed list with its controls,
         * then a bottom-centred star-up-all button.
         */
        @Composable
        fun BoxScope.OutAllyScreen() {
            // These states survive recomposition but reset whenever the screen enters composition
            // again, so filters and sort choice are not kept across visits.
            val showFilter = remember { mutableStateOf(false) }
            val filters = remember { mutableStateListOf<ItemFilter<Ally>>() }
            val showOrder = remember { mutableStateOf(false) }
            val sortOrder = remember { mutableStateOf(FilterPresets.allySortOptions.first()) }
            val data = SharedHolder.instance.allyManager.data
            // With no filters selected, all() on the empty list is true, so every non-hero ally
            // passes.
            val filteredAllies = data.filter { predicate -> !predicate.isHero }.filter { predicate -> filters.all { it.filterFunction.invoke(predicate) } }
            // sortedWith is stable, so allies with equal ranks keep their order from data.
            val sortedAllies = filteredAllies.sortedWith(AllyRankComparator(sortOrder))
            // The Unit key makes this run once per entry into composition; the returned disposer
            // fires only when the screen leaves.
            DisposableEffect(Unit) {
                ListenerDisposer()
            }
            // The bottom padding keeps the frame and list clear of the star-up-all button drawn by
            // the second Box.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = AppDimens.getDimen45()),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(AppResources.drawable.common_big_frame),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = AppDimens.getDimen34()),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = AppDimens.getDimen16Alt2())
                        .verticalScroll(rememberScrollState())
                ) {
                    LazyVerticalGrid(
                        modifier = Modifier
                            .weight(1.0f)
                            .fillMaxWidth(),
                        columns = GridCells.Fixed(3)
                    ) {
                        addAllyItems(sortedAllies)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // These views flip showOrder and showFilter, which the OrderLayout and
                        // FilterLayout below read to decide whether to show.
                        FilterPresets.CommonOrderView(
                            modifier = Modifier.padding(start = AppDimens.getDimen10()),
                            showOrder
                        )
                        FilterPresets.CommonFilterView(
                            modifier = Modifier.padding(end = AppDimens.getDimen10()),
                            showFilter
                        )
                    }
                }
                // Declared after the column so it draws on top of the grid; the chosen option goes
                // into sortOrder, which the comparator reads.
                OrderLayout(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = AppDimens.getDimen10(), bottom = AppDimens.getDimen72Alt()),
                    showOrder,
                    sortOrder,
                    FilterPresets.allySortOptions
                )
                // Shares the OrderLayout's alignment and padding; selections go into filters,
                // which the filtering step re-reads on recomposition.
                FilterLayout(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = AppDimens.getDimen10(), bottom = AppDimens.getDimen72Alt()),
                    showFilter,
                    filters,
                    FilterPresets.allyRaceFilters
                )
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                GameButton(
                    modifier = Modifier.padding(bottom = AppDimens.getDimen6()),
                    text = stringResource(AppResources.string.star_up_all),
                    size = ButtonSize.Big,
                    onClick = {
                        starUpAllAllies()
                    }
                )
            }
        }

        private fun LazyGridScope.addAllyItems(allies: List<Ally>) {
            // No key is given, so cells are keyed by index and a re-sort rebinds each position to
            // a different ally.
            items(allies.size) { index ->
                val ally = allies[index]
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.size(AppDimens.getDimen10()))
                    // A click passes the clicked ally together with the whole sorted list on
                    // screen to UiStateHolder.updateAllies.
                    SingleAllyView(
                        ally = ally,
                        nameColor = Color.White,
                        showNew = true,
                        size = ItemSize.LargePlus,
                        onAllyClick = {
                            addAllyToList(allies, it)
                        }
                    )
                    Spacer(Modifier.size(AppDimens.getDimen10()))
                }
            }
        }

        /**
         * Also serves as the fixed identity handed to setUnNew on dispose.
         */
        object NonHeroPredicate : (Ally) -> Boolean {
            /**
             * Same test as the first filter in OutAllyScreen, so setUnNew receives the rule that
             * selects the allies this screen lists.
             */
            override fun invoke(ally: Ally): Boolean {
                return !ally.isHero
            }
        }

        private fun addAllyToList(allies: List<Ally>, ally: Ally) {
            UiStateHolder.updateAllies(ally, allies)
        }

        /**
         * Launched on GameApp.globalScope rather than a composition scope, so leaving the screen
         * does not cancel the star-up; starUpAll runs on the main dispatcher.
         */
        private fun starUpAllAllies() {
            GameApp.globalScope.launch(Dispatchers.Main) {
                SharedHolder.instance.allyManager.starUpAll(false)
            }
        }

        /**
         * Returned from the DisposableEffect above; Compose calls dispose once when that effect
         * leaves composition.
         */
        class ListenerDisposer : DisposableEffectResult {
            override fun dispose() {
                // NonHeroPredicate is a singleton, so this always passes the same instance to
                // setUnNew.
                SharedHolder.instance.allyManager.setUnNew(NonHeroPredicate)
            }
        }

        // Sorts by the selected order value, highest first
        class AllyRankComparator(private val state: MutableState<ItemOrder<Ally, Int>>) : Comparator<Ally> {
            /**
             * Swapping the arguments gives descending order: with rank 3 for a and 7 for b,
             * compareValues(7, 3) is positive, so b sorts first.
             */
            override fun compare(a: Ally, b: Ally): Int {
                // state.value is read during sorting in composition, so a sortOrder change
                // triggers a re-sort; a null orderFunction gives null for every ally.
                fun Ally.rank(): Int? = state.value.orderFunction?.invoke(this)
                // compareValues ranks null below any number, so after the swap allies with a null
                // rank go last; if every rank is null all compare equal and data order stays.
                return compareValues(b.rank(), a.rank())
            }
        }
    }
}
