/*
 * Lays out eight ally slots in two rows of four, each showing an ally or an empty pick icon, and
 * lets the player choose the current slot, drag allies between slots and remove them. AllySlots
 * owns the shared state: the dragged index, its offset, a map of slot centers filled by
 * onGloballyPositioned, and an updateCount counter. AllySlotDragHandler reads and writes that
 * state. A finished drag and the remove button both bump updateCount, which reruns the effect that
 * picks the current slot. Mode 1 narrows selection and drop targets to slot 1.
 */
package ally.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import app.logic.BattleCardStats
import app.theme.AppDimens
import app.theme.ColorPalette
import app.effect.GifView
import app.effect.PrefixKeys
import screen.ally.SingleAllyView
import screen.common.ButtonSize
import screen.common.IconView
import ui.button.EffectButton
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import kotlin.math.roundToInt

@Composable
fun AllySlot(
    itemSize: ButtonSize,
    equips: Map<Int, Ally>,
    currentSlotIndex: MutableState<Int>,
    index: Int,
    modifier: Modifier = Modifier,
    ) {
    Box(
        modifier = modifier.width(itemSize.width()),
        contentAlignment = Alignment.Center,
    ) {
        // isEmpty turns true the first time this slot composes with no ally, and nothing here
        // resets it. So the GifView over an ally shows only once the slot has been seen empty, for
        // example after an ally is placed into a previously empty slot.
        val isEmpty = remember { mutableStateOf(false) }
        equips[index]?.let {
            // 显示伙伴信息
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    SingleAllyView(
                        ally = it, showStarUp = false, size = itemSize, onAllyClick = {}
                    )
                    GifView(
                        modifier = Modifier.align(Alignment.TopCenter).size(itemSize.size()),
                        show = isEmpty.value,
                        count = PrefixKeys.equipOnPrefix.count,
                        gifDrawable = PrefixKeys.equipOnPrefix.gif
                    )
                }
            }
        } ?: run {
            isEmpty.value = true
            // 显示空槽位
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconView(
                    icon = R.drawable.battle_choose,
                    text = "",
                    size = itemSize,
                    modifier = Modifier
                        .width(itemSize.width()),
                ){
                    selectSlot(currentSlotIndex, index)
                }
            }
        }

        // The slot equal to currentSlotIndex gets a frame image drawn over its top, sized to the
        // slot width.
        if (index == currentSlotIndex.value) {
            Image(
                painter = painterResource(R.drawable.lorvidor_get_reward),
                contentDescription = null, // 选中槽位的提示框
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(itemSize.width()),
                contentScale = ContentScale.FillBounds
            )
        }
    }

}

/**
 * Called from an empty slot's icon click; changing the shared state recomposes every AllySlot and
 * moves the frame to the new slot.
 */
fun selectSlot(currentSlotIndex: MutableState<Int>, index: Int) {
    currentSlotIndex.value = index
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AllySlots(
    mode: Int = 8,
    currentSlotIndex: MutableState<Int>
) {
    val itemSize = ButtonSize.LargePlus
    val battleAllyMap = BattleCardStats.battleAllyMap
    // Bumped after each completed drag and each removal; only the change in its value matters,
    // since it keys the LaunchedEffect below.
    val updateCount = remember { mutableStateOf(0) }
    // Index of the slot being dragged, or -1 when none is.
    val dragging = remember { mutableIntStateOf(-1) }
    val dragOffset = remember { mutableStateOf(Offset.Zero) }
    // Maps each slot index to its center in root coordinates; the drag handler searches this map
    // for the drop target.
    val positions = remember { mutableStateMapOf<Int, Offset>() }
    // In mode 1 only slot 1 can receive a drop; any other mode allows all eight slots.
    val allowedIndices = if (mode == 1) setOf(1) else (0..7).toSet()
    val lastUpdate = updateCount.value
    // Runs on first composition and again after every change to updateCount.
    LaunchedEffect(lastUpdate) {
        if(mode!=1){
            // Picks the first slot without an ally, falling back to 0 when all eight are filled.
            // With allies in slots 0 and 1 only, slot 2 becomes current.
            currentSlotIndex.value = (0..7).toList().firstOrNull{ index -> battleAllyMap[index] == null}?:0
        }else{
            currentSlotIndex.value = 1
        }
    }
    FlowRow(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalArrangement = Arrangement.SpaceEvenly,
        maxItemsInEachRow = 4,
        overflow = FlowRowOverflow.Visible
    ) {
        for (index in 0 until 8) {
            // Raising the dragged slot's zIndex keeps it drawn above the later slots in the row
            // while it moves.
            Box(
                modifier = if (dragging.intValue == index) Modifier.zIndex(2f) else Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                val ally = battleAllyMap[index]
                // onGloballyPositioned sits ahead of the offset, so the recorded center stays at
                // the slot's resting spot during a drag. That resting center is the base the
                // handler adds the drag offset to.
                val modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        positions[index] = coordinates.positionInRoot() + Offset(coordinates.size.width / 2f, coordinates.size.height / 2f)
                    }.then(
                        if (dragging.intValue == index) Modifier
                            .zIndex(2f)
                            .offset {
                                // The offset lambda reads dragOffset at layout time, so each drag
                                // step moves the slot without recomposing it.
                                IntOffset(
                                    dragOffset.value.x.roundToInt(),
                                    dragOffset.value.y.roundToInt()
                                )
                            }
                        else Modifier
                    )

                // Only filled slots get the drag handler. pointerInput is keyed by index and ally
                // uuid, so the gesture detector restarts when another ally moves into the slot.
                AllySlot(
                    itemSize,
                    equips = battleAllyMap,
                    currentSlotIndex = currentSlotIndex,
                    index = index,
                    modifier.then(if (ally != null) Modifier.pointerInput(
                        index,
                        ally.uuid,
                        AllySlotDragHandler(
                            dragging,
                            index,
                            dragOffset,
                            positions,
                            updateCount,
                            allowedIndices
                        )
                    ) else Modifier)
                )
                // In mode 1 every slot except 1 gets a cover; its empty click handler takes the
                // taps, so a covered slot never becomes the current one.
                if (mode == 1 && index != 1) {
                    Box(
                        modifier = Modifier
                            .size(itemSize.width())
                            .clip(RoundedCornerShape(AppDimens.dimen4))
                            .background(ColorPalette.colorSlot04)
                            .clickable { }
                    )
                }
                ally?.let{
                    // Top-end remove button: it passes -1 to moveAllyToPosition and bumps
                    // updateCount, so the current slot is chosen again.
                    EffectButton(
                        modifier = Modifier
                            .size(itemSize.width() / 4)
                            .align(Alignment.TopEnd) // 将按钮对齐到右上角
                        ,
                        onClick = {
                            BattleCardStats.moveAllyToPosition(
                                ally,
                                -1
                            )
                            updateCount.value = updateCount.value +1
                        }){
                        AllySlotsComposables.composableLambda(this)
                    }
                }

            }
        }
    }

}
