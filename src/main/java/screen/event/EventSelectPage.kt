/*
 * Renders the screen where the player picks this turn's event, with a layout chosen by debug flags
 * and a bottom bar that either offers to end the day or shows the settings row. The event list is
 * fetched from EventManager on every composition. With the debug flags off, each event is shown as
 * a card in a plain column. With a flag on, the page adds a search box and a filter toggle, and
 * shows the events in a one-column grid narrowed by the search text and the active filters. A
 * remembered visibility flag and filter list are shared by CommonFilterView, FilterLayout and the
 * filtering step. The end-of-day button posts a CommonAlert through UiStateHolder, and both of its
 * actions launch EventManager.runEvent(null, false) on the main dispatcher.
 */
package screen.event

import app.debug.DebugFlagStore
import app.filter.FilterPresets.CommonFilterView
import app.filter.FilterLayout
import app.filter.ItemFilter
import app.filter.FilterPresets.eventFilters
import app.logic.PartyState
import app.setting.SettingRow
import app.setting.items as settingItems
import app.state2.UiStateHolder
import app.theme.AppDimens
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Event
import event.EventManager
import event.isEventAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.common.CardSize
import screen.common.SearchView
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.CommonAlert

@Composable
fun EventSelectPage(modifier: Modifier) {
    // Called on each recomposition rather than remembered, so this list and everything derived
    // from it are rebuilt whenever the page recomposes.
    val events: List<Event> = EventManager.selectTurnEvents()
    val showFilterLayout = remember { mutableStateOf(false) }
    val filters = remember { mutableStateListOf<ItemFilter<Event>>() }
    // True only when skipIntro is off and no event passes isEventAvailable, so with skipIntro on
    // the end-of-day button is never offered.
    val isNoEvent = (DebugFlagStore.skipIntro || events.any { isEventAvailable(it, false) }).not()
    Box(modifier = modifier,
        contentAlignment =  Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = AppDimens.dimen16Alt2,
                    end = AppDimens.dimen16Alt2,
                    bottom = 0.dp,
                    top = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With both flags off, every event is listed in order without search or filters; if
            // either flag is on, the searchable, filterable grid below is used instead.
            if (DebugFlagStore.skipIntro.not() && DebugFlagStore.invincible.not()) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        events.forEachIndexed { index, event ->
                            SingleEventCard(
                                cardSize = CardSize.Medium,
                                event = event,
                                index = index
                            )
                        }
                    }
                }
            } else {
                // Remembered only inside this branch, so the typed text is lost if the flags
                // change and the other layout is composed.
                val searchText = remember { mutableStateOf("") }
                val filteredList = ArrayList<Event>()
                events.forEach {
                    // An event is dropped only when the search text is non-empty and appears in
                    // neither its name nor its id as text, matched case-sensitively; e.g. the
                    // search "12" keeps an event with id 312 even if its name lacks "12".
                    if (searchText.value.isNotEmpty() && !it.name.contains(searchText.value) && !it.id.toString().contains(searchText.value)) {
                        return@forEach
                    }
                    filteredList.add(it)
                }
                val finalFilteredItemsList = ArrayList<Event>()
                filteredList.forEach {
                    // all() on an empty filter list is true, so with no filters active every event
                    // that passed the search is kept; each added filter must also accept the
                    // event.
                    if (filters.all { filter -> filter.filterFunction(it) }) {
                        finalFilteredItemsList.add(it)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.size(AppDimens.dimen4))
                    SearchView(searchText)
                    CommonFilterView(modifier = Modifier.padding(end = AppDimens.dimen10), showFilterLayout)
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(1),
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Each card's index is its position in the filtered list, so it can differ
                    // from the index the same event gets in the plain column.
                    addEventItems(finalFilteredItemsList, this)
                }
            }
        }
        // Placed after the Column in the same Box, so it draws over the list at the top end; it
        // gets the same showFilterLayout state passed to CommonFilterView and the filters list
        // read by the filtering step.
        FilterLayout(Modifier.align(Alignment.TopEnd)
            .padding(start = 0.dp, top = AppDimens.dimen46, end = AppDimens.dimen10, bottom = 0.dp), showFilterLayout, filters, eventFilters)
    }
    // No selectable event: offer to end the day unless an event was already picked this age
    if (isNoEvent) {
        val currentEvent = EventManager.currentEvent.value
        if (currentEvent == null || currentEvent.selectAge != PartyState.age2) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.dimen76)
                    .padding(bottom = AppDimens.dimen4),
                contentAlignment = Alignment.Center
            ) {
                GameButton(
                    text = stringResource(AppResources.string.ending_life),
                    buttonColor = ButtonColor.Orange,
                    onClick = {
                        showNoEventDialog()
                    }
                )
            }
        } else {
            SettingRow(modifier = Modifier.padding(bottom = AppDimens.dimen4), settingItems = settingItems)
        }
    } else {
        SettingRow(modifier = Modifier.padding(bottom = AppDimens.dimen4), settingItems = settingItems)
    }
}

/**
 * Adds one grid item per event, each a card followed by a spacer that separates consecutive cards
 * in the single column.
 */
private fun addEventItems(events: List<Event>, lazyGridScope: LazyGridScope) {
    lazyGridScope.items(events.size) { index ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SingleEventCard(
                cardSize = CardSize.Medium,
                event = events[index],
                index = index
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen19))
        }
    }
}

/**
 * Only publishes the alert into UiStateHolder.dialogState; showing it is left to whatever observes
 * that state.
 */
private fun showNoEventDialog() {
    // With onlyConfirm set, only the confirm button is offered. Both onConfirm and onCancel end in
    // runEvent(null, false).
    UiStateHolder.dialogState.value = CommonAlert(
        content = GameApp.instance.getWrapString(AppResources.string.no_event),
        confirmText = GameApp.instance.getWrapString(AppResources.string.skip_day),
        onlyConfirm = true,
        onConfirm = {
            onNoEvent()
        },
        onCancel = {
            onSkipDay()
        }
    )
}

private fun onNoEvent() {
    // Launched in the app-wide scope on the main dispatcher, so the call is not tied to this
    // page's composition or to the dialog's lifetime.
    GameApp.globalScope.launch(Dispatchers.Main) {
        EventManager.runEvent(null, false)
    }
}

private fun onSkipDay() {
    GameApp.globalScope.launch(Dispatchers.Main) {
        EventManager.runEvent(null, false)
    }
}
