/*
 * Draws rows of ally slots: filled slots show a portrait with overlays, and empty or locked slots
 * show a frame icon. AllyCardsRow reads allies from a map keyed by slot index and lays them out up
 * to four per row. It keeps three pieces of drag state (dragged slot, accumulated offset and each
 * card's on-screen centre) and hands them to allyCardModifier for every card. That modifier
 * records positions, moves the dragged card, and when the drag ends calls
 * PartyState.swapAllyPositions with the nearest slot. InitAllyCardsView instead walks slot offsets
 * through UnlockManager and fills the unlocked slots in order from a plain list.
 */
package screen.ally

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import com.pelsalio.chuanqirensheng.AppResources
import app.effect.GifView
import app.effect.PrefixKeys
import app.logic.PartyState
import app.state2.UiStateHolder
import app.state3.StoryState
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.common.ButtonSize
import screen.common.IconView
import screen.common.showEmptyIcon
import unlock.UnlockManager
import com.pelsalio.core.model.Ally

const val INIT_ALLY_CARDS_VALUE = 26

/**
 * Shows the ally stored under key index, or an empty-slot icon when that key is absent; the ally's
 * only click target here is the small corner icon, which passes the ally to allyClick.
 */
@Composable
fun AllyCard(
    allies: Map<Int, Ally>,
    showName: Boolean,
    highlight: Boolean,
    color: Color,
    allyClick: (Ally) -> Unit,
    emptyClick: () -> Unit,
    index: Int,
    modifier: Modifier = Modifier,
    ) {
    Box(
        modifier = modifier.width(AppDimens.dimen100),
        contentAlignment = Alignment.Center
    ) {
        // The lookup is by map key, not list position; a missing key makes the let yield null, so
        // the elvis branch draws the empty slot instead.
        allies[index]?.let {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    SingleAllyView(
                        it,
                        showName = false,
                        showStarUp = false,
                        label = it.extraInfo,
                        nameColor = color,
                        size = ButtonSize.LargePlus,
                    )

                    // The icon is shifted up and right by dimen6 so it sits over the card's
                    // top-right corner rather than inside it.
                    IconView(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .graphicsLayer {
                                translationY = -AppDimens.dimen6.toPx()
                                translationX = AppDimens.dimen6.toPx()
                            },
                        icon = AppResources.drawable.common_exit,
                        text = null,
                        size =ButtonSize.Small,
                        onClick = { allyClick(it) }
                    )
                    // Plays unconditionally and matches the LargePlus portrait size, so it covers
                    // the whole portrait area.
                    GifView(
                        modifier = Modifier.size(ButtonSize.LargePlus.size),
                        show = true,
                        count = PrefixKeys.equipOnPrefix.count,
                        gifDrawable = PrefixKeys.equipOnPrefix.gif
                    )
                }

                if (showName)
                    Text(
                        modifier = Modifier,
                        text = it.getName(),
                        style = MaterialTheme.typography.h5,
                    )
            }
        } ?: Box(
            contentAlignment = Alignment.Center
        ) {
            // The empty-slot callback carries no index, so emptyClick cannot tell which slot was
            // tapped.
            showEmptyIcon(
                iconRes = AppResources.drawable.battle_choose,
                size = ButtonSize.LargePlus,
                showPlus = false,
                callback = { emptyClick() }
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllyCardsRow(
    modifier: Modifier = Modifier,
    allies: Map<Int, Ally>,
    count: Int,
    showName: Boolean = false,
    highlight: Boolean = false,
    color: Color = Color.Black,
    onAllyClick: ((Ally) -> Unit)? = null,
    emptyClick: () -> Unit
    ) {

    // A single slot uses key 1, not 0; otherwise keys 0 until count are read and missing ones
    // skipped, e.g. count 3 with keys {0, 2} gives two allies.
    val allyList = if(count == 1) {
        listOfNotNull(allies[1])
    } else {
        (0 until count).mapNotNull { allies[it] }
    }
    // Without a caller handler, the clicked ally and the visible list built above go to
    // UiStateHolder.updateAllies.
    val onAllyClick = onAllyClick ?: { ally ->
        UiStateHolder.updateAllies(ally, allyList)
    }

    // -1 means no card is being dragged; allyCardModifier sets it to the slot index on drag start
    // and back to -1 on end or cancel.
    val dragIndex = remember { mutableIntStateOf(-1) }
    val dragOffset = remember { mutableStateOf(Offset.Zero) }
    // Maps slot index to the card's centre in root coordinates; it is filled by
    // onGloballyPositioned and read when a drag ends to pick the drop slot.
    val itemPositions = remember { mutableStateMapOf<Int, Offset>() }
    // Mirrors the keys used for allyList; with count 1 the set has one entry, so allyCardModifier
    // attaches no drag handler.
    val dragIndices = if (count == 1) setOf(1) else (0 until count).toSet()

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalArrangement = Arrangement.spacedBy(AppDimens.dimen16),
        maxItemsInEachRow = 4,
        overflow = FlowRowOverflow.Visible
    ) {
        // Spacers as wide as a card on each side keep the lone card centred among SpaceEvenly
        // items.
        if (count == 1) {
            Spacer(Modifier.size(AppDimens.dimen100))
            AllyCard(
                allies = allies,
                showName = showName,
                highlight = highlight,
                color = color,
                allyClick = onAllyClick,
                emptyClick = emptyClick,
                index = 1,
                modifier = allyCardModifier(
                    dragIndex = dragIndex,
                    dragIndices = dragIndices,
                    itemPositions = itemPositions,
                    dragOffset = dragOffset,
                    index = 1,
                    ally = allies[1]
                )
            )
            Spacer(Modifier.size(AppDimens.dimen100))
        } else {
            // Every slot gets a card even when empty; empty cards still report their position, so
            // they can be drop targets though they cannot be dragged.
            for (i in 0 until count) {
            AllyCard(
                allies = allies,
                showName = showName,
                highlight = highlight,
                color = color,
                allyClick = onAllyClick,
                emptyClick = emptyClick,
                index = i,
                modifier = allyCardModifier(
                    dragIndex = dragIndex,
                    dragIndices = dragIndices,
                    itemPositions = itemPositions,
                    dragOffset = dragOffset,
                    index = i,
                    ally = allies[i]
                )
            )
            }
        }
    }
}

/**
 * Draws unlockCount slots, checks each slot's unlock rule, and places allies from the list into
 * unlocked slots in order; locked slots show a lock and publish the unlock description when
 * tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InitAllyCardsView(
    modifier: Modifier = Modifier,
    allies: List<Ally>,
    count: Int,
    onAllyClick: ((Ally) -> Unit)? = null,
    emptyClick: () -> Unit
    ) {

    val unlockCount = count
    // Only the first count allies can ever be placed, since there are at most that many slots.
    val allies = allies.take(count)
    val onAllyClick = onAllyClick ?: { ally ->
        UiStateHolder.updateAllies(ally, allies)
    }

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen6),
        maxItemsInEachRow = 5,
        overflow = FlowRowOverflow.Visible
    ) {
        // Shadows the parameter and holds the index of the next ally to place, advancing only when
        // one is drawn. For example, with four slots, slot 1 locked and two allies, slot 0 gets
        // allies[0], slot 2 gets allies[1] and slot 3 is empty.
        var count = 0
        for (i in 0 until unlockCount) {
            // Slot i's unlock rule is looked up by its offset, so slot order decides which
            // requirement applies.
            val unlockItem = UnlockManager.getUnlockByOffset(i)
            val isUnlocked = UnlockManager.isUnlockMet(unlockItem)

            Box(
                modifier = Modifier
                    .padding(vertical = AppDimens.dimen2),
                contentAlignment = Alignment.TopStart
            ) {
                // Remembered per slot position and false at first.
                var showEquiping = remember { mutableStateOf(false) }
                val ally = if (isUnlocked) allies.getOrNull(count) else null

                if (ally != null) {
                    count++

                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        SingleAllyView(
                            ally,
                            showStarUp = false,
                            label = ally.extraInfo,
                            nameColor = Color.White,
                            size = ButtonSize.Large,
                            onAllyClick = onAllyClick
                        )
                        GifView(
                            modifier = Modifier.size(ButtonSize.Large.size),
                            show = showEquiping.value,
                            count = PrefixKeys.equipOnPrefix.count,
                            gifDrawable = PrefixKeys.equipOnPrefix.gif
                        )
                    }
                } else {
                    // Once a slot has been drawn empty the flag stays true, so an ally placed
                    // there later plays the equip animation; slots filled from the first
                    // composition never play it.
                    showEquiping.value = true

                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        // An unlocked empty slot calls emptyClick, while a locked one publishes
                        // the unlock requirement's description instead.
                        showEmptyIcon(
                            iconRes = AppResources.drawable.ally_frame,
                            size = ButtonSize.Large,
                            callback = {
                                if (isUnlocked) emptyClick() else publishStatus(unlockItem.desc)
                            }
                        )
                        if (!isUnlocked) {
                            Image(
                                painter = painterResource(AppResources.drawable.common_lock),
                                contentDescription = stringResource(AppResources.string.locked),
                                modifier = Modifier
                                    .size(AppDimens.dimen44)
                            )
                        }
                    }
                }

                // Only the first slot gets the main-role label, and only while
                // StoryState.hasMore(); return@Box just ends this slot's content.
                if (!StoryState.hasMore() || i != 0) return@Box

                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = AppDimens.dimen2)
                        .background(ColorPalette.colorSlot03),
                    text = stringResource(AppResources.string.main_role),
                    color = Color.White,
                    style = MaterialTheme.typography.h3
                )
            }
        }
    }
}

/**
 * Builds one card's modifier: it always records the card centre, translates the card while it is
 * being dragged, and attaches a drag-to-swap gesture only to occupied slots when there is more
 * than one slot.
 */
private fun allyCardModifier(
    dragIndex: MutableIntState,
    dragIndices: Set<Int>,
    itemPositions: SnapshotStateMap<Int, Offset>,
    dragOffset: MutableState<Offset>,
    index: Int,
    ally: Ally?
): Modifier {
    // The centre is the root-space top-left plus half the size, e.g. a card at (100, 200) sized
    // 80×120 records (140, 260).
    var modifier: Modifier = Modifier.onGloballyPositioned { coordinates ->
        itemPositions[index] = coordinates.positionInRoot() + Offset(
            coordinates.size.width / 2f,
            coordinates.size.height / 2f
        )
    }
    // Only the dragged card is raised to zIndex 2 and moved by the accumulated offset, so it draws
    // above its neighbours and the others stay where they are.
    if (dragIndex.intValue == index) {
        modifier = modifier
            .zIndex(2f)
            .graphicsLayer {
                translationX = dragOffset.value.x
                translationY = dragOffset.value.y
            }
    }

    if (ally != null && dragIndices.size > 1) {
        // Keyed on slot, ally uuid and slot set so the gesture detector restarts when a different
        // ally lands in this slot or the slots change; otherwise it would keep running with the
        // earlier keys.
        modifier = modifier.pointerInput(index, ally.uuid, dragIndices) {
            detectDragGestures(
                onDragStart = {
                    dragIndex.intValue = index
                    dragOffset.value = Offset.Zero
                },
                onDragEnd = {
                    val start = itemPositions[index]
                    val end = start?.plus(dragOffset.value)
                    // Drop onto the slot whose center is closest to the dragged card's center
                    val target = if (end != null) {
                        // Only keys in dragIndices are candidates. For example, start (140, 260)
                        // plus offset (90, 0) gives (230, 260); centres (140, 260) and (240, 260)
                        // give squared distances 8100 and 100, so the second slot wins.
                        itemPositions
                            .filterKeys { it in dragIndices }
                            .minByOrNull { (_, pos) ->
                                (pos - end).getDistanceSquared()
                            }
                            ?.key
                    } else {
                        // If this slot has no recorded centre yet, no target is chosen and nothing
                        // is swapped.
                        null
                    }
                    if (target != null && target != index) {
                        // Only party state changes here; the cards move when the allies passed in
                        // are recomposed, while the drag state is reset below.
                        PartyState.swapAllyPositions(index, target)
                    }
                    dragIndex.intValue = -1
                    dragOffset.value = Offset.Zero
                },
                onDragCancel = {
                    dragIndex.intValue = -1
                    dragOffset.value = Offset.Zero
                },
                onDrag = { change, delta ->
                    change.consume()
                    dragOffset.value += delta
                }
            )
        }
    }
    // Callers get the position tracker, plus translation while dragging and the gesture handler
    // where those apply.
    return modifier
}
