/*
 * Shows the pick-allies-for-battle dialog while show holds a SelectAllyData, and closes it by
 * setting show back to null. Each composition rebuilds the ally list from PartyState, applying the
 * mode, the hero/ally tab, the user filters and the chosen order. The grid cells, the slot panel
 * and the selection logic share one remembered selectIndex, which decides the slot a picked ally
 * goes into. Bottom buttons fill or clear the lineup and start the battle. While
 * PanelState.visible is true and PanelState.count is 11 or 12, a guide overlay covers the dialog
 * and moves the count on.
 */
package screen.ally

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import app.battle.SharedHolder
import app.logic.PartyState
import app.panel.PanelState
import app.save.PrefsStore
import ally.ui.AllySlots
import app.state2.UiStateHolder
import app.filter.FilterLayout
import app.filter.FilterPresets
import app.filter.ItemFilter
import app.filter.ItemOrder
import app.filter.OrderLayout
import app.coroutines.GuideIcon
import app.coroutines.GuidePointAndText
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import screen.common.PanelLayout
import screen.common.PanelSize
import screen.common.showTag
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.EffectButton
import ui.button.GameButton
import ui.dialog.EmptyDialog
import kotlin.comparisons.compareValues

/**
 * 选择上场队友弹窗
 */
@Composable
fun SelectAllyToBattleDialog(
    show: MutableState<SelectAllyData?>,
) {
    // Everything below is composed only while show holds data, so every close path here works by
    // writing null to show.
    show.value?.also { data: SelectAllyData ->
        val selectHero = remember { mutableStateOf(true) }
        // The sort options depend on both the mode and the tab. The remembered order below is
        // seeded once with the first option, and since that remember has no key, switching tabs
        // does not reset the chosen order.
        val orderList = if (SharedHolder.instance.gameMode.value.hasMode()) {
            if (selectHero.value) FilterPresets.heroSortOptions else FilterPresets.allySortOptions
        } else {
            FilterPresets.allySortOptions
        }
        // The filter options depend only on the mode, not on the hero/ally tab.
        val filterList = if (SharedHolder.instance.gameMode.value.hasMode()) {
            FilterPresets.heroRaceFilters
        } else {
            FilterPresets.allyRaceFilters
        }

        // Index of the battle slot that the next picked ally is moved into. AllySlots reads it and
        // toggleBattleSelection advances it.
        val selectIndex = remember { mutableIntStateOf(0) }
        val showFilter = remember { mutableStateOf(false) }
        val filters = remember { mutableStateListOf<ItemFilter<Ally>>() }
        val showOrder = remember { mutableStateOf(false) }
        val order = remember { mutableStateOf(orderList.first()) }

        // 选择英雄还是队友
        val list: List<Ally> = if (SharedHolder.instance.gameMode.value.hasMode()) {
            // Shuffle mode: heroes skip data.filter, but the user filters and the tab still
            // apply. Allies already placed (battlePosition >= 0) come first, and each of the two
            // groups is sorted on its own.
            PartyState.sortedAllies
                .filter { it.isHero || data.filter(it) }
                .filter {
                    // all() on an empty list is true, so with no filters chosen every ally passes.
                    filters.all { filter ->
                        filter.filterFunction(it)
                    }
                }
                .filter {
                    // Each tab shows just one of the two groups, so an ally never shows under both
                    // tabs.
                    if (selectHero.value) {
                        it.isHero
                    } else {
                        !it.isHero
                    }
                }.let { allyList ->
                    allyList
                        .filter { ally -> ally.battlePosition >= 0 }
                        .sortedWith(orderComparator(order)) + allyList
                        .filter { ally -> ally.battlePosition < 0 }
                        .sortedWith(orderComparator(order))
                }
        } else {
            // Outside the shuffle mode, temp and dead allies are dropped before the user filters
            // run. Living heroes are then put first, taken straight from sortedAllies without the
            // user filters or the chosen order. Next come placed allies (battlePosition >= 0),
            // then unplaced ones, each group sorted on its own.
            PartyState.nonLeadAllies.filter { !it.temp }
                .filter { !it.isDead }
                .filter {
                    filters.all { filter ->
                        filter.filterFunction(it)
                    }
                }.let { allyList ->
                    PartyState.sortedAllies.filter { ally ->
                        ally.isHero && !ally.isDead
                    } + allyList
                        .filter { ally -> ally.battlePosition >= 0 }
                        .sortedWith(orderComparator(order)) + allyList
                        .filter { ally -> ally.battlePosition < 0 }
                        .sortedWith(orderComparator(order))
                }
        }
        // Closing the empty dialog and the panel close button do the same thing: both clear show.
        EmptyDialog(onClose = {
            show.value = null
        }) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing.only(
                            WindowInsetsSides.Bottom
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // The top panel holds the battle slots sized by data.capacity; tapping a slot
                // there changes selectIndex.
                PanelLayout(
                    modifier = Modifier,
                    size = PanelSize.SmallPlus,
                    content = { PanelContent(data, selectIndex) },
                )

                // 间距
                Spacer(
                    modifier = Modifier
                        .size(AppDimens.dimen14)
                )

                // 中间的队友选项
                PanelLayout(
                    modifier = Modifier,
                    size = PanelSize.Normal,
                    showCloseButton = true,
                    onClose = {
                        show.value = null
                    },
                    content = {
                        AllyGridPanel(
                            list, data, selectIndex,
                            showOrder, order, orderList,
                            showFilter, filters, filterList
                        )
                    },
                )

                // 奇侠或队友选择
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppDimens.dimen28Alt)
                        .graphicsLayer {
                            // graphicsLayer moves only the drawing of this row, up and to the
                            // left; the layout space it takes below the grid panel stays where it
                            // was.
                            translationX = -AppDimens.filterRowShift.toPx()
                            translationY = -AppDimens.dimen6.toPx()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The hero/ally tabs appear only in the shuffle mode. In the other mode
                    // selectHero stays true and is not read by the list code.
                    if (SharedHolder.instance.gameMode.value.hasMode()) {

                        Spacer(
                            modifier = Modifier
                                .width(AppDimens.dimen80Alt)
                        )

                        // Each tab button only writes selectHero. The list, the sort options and
                        // the highlighted tag all follow from that on the next recomposition.
                        EffectButton(
                            content = {
                                HeroFilterButton(selectHero)
                            },
                            onClick = {
                                selectHero.value = true
                            }
                        )
                        EffectButton(
                            content = {
                                AllyFilterButton(selectHero)
                            },
                            onClick = {
                                selectHero.value = false
                            }
                        )
                    }

                    // The weighted spacer takes up the free width, which pushes the order and
                    // filter toggles to the right end of the row.
                    Spacer(Modifier.weight(1f))

                    // These views only flip showOrder and showFilter; the popups those flags open
                    // are drawn by AllyGridPanel inside the grid panel.
                    FilterPresets.CommonOrderView(
                        modifier = Modifier.padding(start = AppDimens.dimen10),
                        showOrder
                    )

                    FilterPresets.CommonFilterView(
                        modifier = Modifier.padding(end = AppDimens.dimen10),
                        showFilter
                    )
                }

                // Keeps a fixed gap above the action buttons. The guide overlays move their own
                // button rows down by the same dimen222 so they sit over these buttons.
                Spacer(
                    modifier = Modifier
                        .size(AppDimens.dimen222)
                )

                // 开始战斗
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {

                    // The left button is chosen by whether any slot is filled: with at least one
                    // ally placed it clears the lineup, and with none it fills the lineup from
                    // data.
                    if (PartyState.battleAllyMap.isNotEmpty()) {
                        GameButton(
                            text = stringResource(R.string.one_click_deselect_battle),
                            onClick = {
                                PartyState.retreatAllAllies()
                            },
                        )
                    } else {
                        GameButton(
                            text = stringResource(R.string.one_click_select_battle),
                            onClick = {
                                PartyState.refreshBattleLineup(data)
                                if (PanelState.visible.value) {
                                    // When the guide is showing, auto-fill hides it, adds one to
                                    // PanelState.count and stores 20 under the "cd" key.
                                    PanelState.visible.value = false
                                    PanelState.count.intValue += 1
                                    PrefsStore.putInt("cd", 20)
                                }
                            },
                        )
                    }

                    // The dialog closes only when data.start() returns true, so a failed start
                    // leaves it open for changes. The guide is ended before start is tried.
                    GameButton(
                        text = stringResource(R.string.start_battle),
                        buttonColor = ButtonColor.Orange,
                        onClick = {
                            if (PanelState.visible.value) {
                                PanelState.visible.value = false
                                // Here the count is set straight to 20, not advanced, which ends
                                // the guide from any step.
                                PanelState.count.intValue = 20
                                PrefsStore.putInt("cd", 20)
                            }
                            // 点击
                            if (data.start()) {
                                // 退出弹窗
                                show.value = null
                            }
                        }
                    )
                }
            }

            // 新手引导
            if (PanelState.count.intValue == 11 && PanelState.visible.value) {
                // Guide step 11 covers the whole dialog with a tinted layer. The empty clickable
                // takes every tap, so only the buttons in this overlay react.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(
                                WindowInsetsSides.Bottom
                            )
                        )
                        .background(ColorPalette.colorSlot03)
                        .clickable { },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The weighted spacer pushes the hint and the buttons to the bottom, so they
                    // line up with the real bottom row.
                    Spacer(Modifier.weight(1f))
                    // Aligned to the start, so the pointing hand sits above the auto-fill button
                    // on the left.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Start)
                            .width(AppDimens.guideColumnWidth),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        GuidePointAndText(
                            text = GameApp.instance
                                .getWrapString(R.string.guide10),
                            align = GuideIcon.DOWN_HAND,
                            offsetY = -AppDimens.dimen60Alt
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .graphicsLayer {
                                // Same offset as the dimen222 spacer in the main column, so the
                                // overlay buttons cover the real ones.
                                translationY = AppDimens.dimen222.toPx()
                            },
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Fills the lineup and moves the guide from 11 to 12. Unlike the main
                        // button, it does not hide the guide.
                        GameButton(
                            text = stringResource(R.string.one_click_select_battle),
                            onClick = {
                                PartyState.refreshBattleLineup(data)
                                PanelState.count.intValue += 1
                                PrefsStore.putInt("cd", 20)
                            },
                        )
                        // 占位，保持与下方按钮对齐
                        GameButton(
                            modifier = Modifier.alpha(0f),
                            text = stringResource(R.string.start_battle),
                            buttonColor = ButtonColor.Orange,
                            onClick = { }
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .size(AppDimens.guideBottomSpace)
                    )
                }
            }

            // 新手引导
            if (PanelState.count.intValue == 12 && PanelState.visible.value) {
                // Guide step 12 uses the same blocking overlay, this time pointing at the start
                // button on the right.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(
                                WindowInsetsSides.Bottom
                            )
                        )
                        .background(ColorPalette.colorSlot03)
                        .clickable { },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.weight(1f))
                    // Aligned to the end, so the hand points at the start button on the right.
                    Column(
                        modifier = Modifier
                            .align(Alignment.End)
                            .width(AppDimens.guideColumnWidth),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        GuidePointAndText(
                            text = GameApp.instance
                                .getWrapString(R.string.guide11),
                            align = GuideIcon.DOWN_HAND
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .graphicsLayer {
                                translationY = AppDimens.dimen222.toPx()
                            },
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 占位，保持与下方按钮对齐
                        GameButton(
                            modifier = Modifier.alpha(0f),
                            text = stringResource(R.string.one_click_select_battle),
                            onClick = { },
                        )
                        // Unlike the main start button, this one closes the dialog before calling
                        // data.start() and ignores its result. It then ends the guide by setting
                        // the count to 20.
                        GameButton(
                            text = stringResource(R.string.start_battle),
                            buttonColor = ButtonColor.Orange,
                            onClick = {
                                show.value = null
                                data.start()
                                PanelState.visible.value = false
                                PanelState.count.intValue = 20
                                PrefsStore.putInt("cd", 20)
                            }
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .size(AppDimens.guideBottomSpace)
                    )
                }
            }
        }
    }
}

// 按排序值降序排列
private val orderComparator: (state: MutableState<ItemOrder<Ally, Int>>) -> Comparator<Ally> =
    { state ->
        object : Comparator<Ally> {
            // Swapping o1 and o2 gives descending order. For example, values 5 for A and 3 for B
            // give compareValues(3, 5) = -1, so A comes first. When orderFunction is null both
            // sides are null, compare returns 0, and the stable sortedWith keeps the incoming
            // order.
            override fun compare(o1: Ally, o2: Ally): Int {
                return compareValues(
                    state.value.orderFunction?.invoke(o2),
                    state.value.orderFunction?.invoke(o1)
                )
            }
        }
    }

/**
 * Moves the tapped ally into the current slot. Whether that places or removes the ally is up to
 * PartyState.moveAllyToPosition, which is called the same way for both. With a capacity other than
 * 1, selectIndex then jumps to the lowest empty slot among 0 to 8. For example, with slots 0 and 1
 * filled it becomes 2, and with all nine filled it falls back to 0. With capacity 1 the ally
 * always goes to position 1 and selectIndex is left alone.
 */
private fun toggleBattleSelection(
    data: SelectAllyData,
    ally: Ally,
    selectIndex: MutableIntState,
) {
    if (data.capacity != 1) {
        PartyState.moveAllyToPosition(ally, selectIndex.intValue)

        // 下一个空位
        val v = (0.until(9)).firstOrNull {
            PartyState.battleAllyMap[it] == null
        } ?: 0
        selectIndex.intValue = v
    } else {
        PartyState.moveAllyToPosition(ally, 1)
    }
}

/**
 * Hands the slot count and the shared selectIndex to AllySlots, so a slot chosen there is where
 * the next grid pick lands.
 */
@Composable
private fun PanelContent(data: SelectAllyData, selectIndex: MutableIntState) {
    AllySlots(
        data.capacity,
        selectIndex
    )
}

/**
 * Shows the prepared list in three columns that fill the panel. The order and filter popups are
 * placed in the same bottom-end corner of the surrounding box and are shown according to showOrder
 * and showFilter.
 */
@Composable
private fun BoxScope.AllyGridPanel(
    list: List<Ally>,
    data: SelectAllyData,
    selectIndex: MutableIntState,
    showOrder: MutableState<Boolean>,
    order: MutableState<ItemOrder<Ally, Int>>,
    orderList: List<ItemOrder<Ally, Int>>,
    showFilter: MutableState<Boolean>,
    filters: SnapshotStateList<ItemFilter<Ally>>,
    filterList: List<ItemFilter<Ally>>,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        content = {
            items(list.size) { i ->
                AllyGridItem(
                    list = list,
                    index = i,
                    data = data,
                    selectIndex = selectIndex,
                )
            }
        }
    )
    // align comes from the BoxScope receiver, so the popup is anchored to the panel box, not to
    // the grid.
    Modifier.align(Alignment.BottomEnd).padding(
        end = AppDimens.dimen10,
        bottom = AppDimens.dimen6
    ).let {
        OrderLayout(
            modifier = it,
            showOrder,
            order,
            orderList,
        )
    }
    Modifier.align(Alignment.BottomEnd).padding(
        end = AppDimens.dimen10,
        bottom = AppDimens.dimen6
    ).let {
        FilterLayout(
            modifier = it,
            showFilter,
            filters,
            filterList,
        )
    }
}

/**
 * One grid cell: the ally's portrait, a check mark if it has a battle position, a dead or hurt
 * label, and a select or cancel button.
 */
@Composable
private fun AllyGridItem(
    list: List<Ally>,
    index: Int,
    data: SelectAllyData,
    selectIndex: MutableIntState,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 间距
        Spacer(
            modifier = Modifier
                .size(AppDimens.dimen4)
        )

        val ally = list[index]

        Box(
            contentAlignment = Alignment.TopStart,
            content = {

                if (ally.battlePosition >= 0) {
                    // The check mark is composed before the portrait, so zIndex is needed to draw
                    // it on top.
                    Image(
                        painter = painterResource(R.drawable.common_choose),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.dimen36)
                            .align(Alignment.BottomEnd)
                            .zIndex(999f)
                    )
                }

                SingleAllyView(
                    ally = ally,
                    showHp = true,
                    label = when {
                        // Dead is checked before hurt, so a dead ally shows only the dead label. A
                        // healthy one gets an empty label.
                        ally.isDead -> stringResource(R.string.died)
                        ally.isHurt() -> stringResource(R.string.hurt)
                        else -> ""
                    },
                    size = ButtonSize.LargePlus,
                    onAllyClick = { UiStateHolder.updateAllies(it, list) }
                )
            }
        )

        // 间距
        Spacer(
            modifier = Modifier
                .size(AppDimens.dimen4)
        )

        // The button's text and colour follow PartyState.isInBattle, which is asked separately
        // from the battlePosition check used for the check mark.
        val bool = PartyState.isInBattle(ally)

        // 按钮
        GameButton(
            text = if (bool) {
                stringResource(R.string.cancel)
            } else stringResource(R.string.do_select),
            size = ButtonSize.Small,
            buttonColor = if (bool) ButtonColor.Blue else ButtonColor.Orange,
            onClick = {
                toggleBattleSelection(data, ally, selectIndex)
            }
        )
    }
}


/**
 * The hero tab tag shows as selected while selectHero is true.
 */
@Composable
private fun BoxScope.HeroFilterButton(selectHero: MutableState<Boolean>) {
    showTag(
        modifier = Modifier.size(AppDimens.dimen80Alt2, AppDimens.dimen41),
        title = GameApp.instance.getWrapString(R.string.hero),
        selected = selectHero.value,
        showBadge = false
    )
}

/**
 * The ally tab tag is the reverse of the hero tag: it shows as selected while selectHero is false.
 */
@Composable
private fun BoxScope.AllyFilterButton(selectHero: MutableState<Boolean>) {
    showTag(
        modifier = Modifier.size(AppDimens.dimen80Alt2, AppDimens.dimen41),
        title = GameApp.instance.getWrapString(R.string.allies),
        selected = !selectHero.value,
        showBadge = false
    )
}
