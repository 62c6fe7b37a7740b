/*
 * Turns a drag on one filled ally slot into a position swap. While the pointer moves, it publishes
 * the dragged index and the running offset through shared Compose state. When the drag ends, it
 * picks the nearest allowed slot center from the positions map, which the caller keeps filled, and
 * asks BattleCardStats to swap.
 */
package ally.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.logic.BattleCardStats

class AllySlotDragHandler(
    private val dragging: MutableIntState,
    private val index: Int,
    private val dragOffset: MutableState<Offset>,
    private val positions: SnapshotStateMap<Int, Offset>,
    private val updateCount: MutableState<Int>,
    private val allowedIndices: Set<Int>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { offset ->
                dragging.intValue = index
                dragOffset.value = Offset.Zero
            },
            onDrag = { change, dragAmount ->
                dragOffset.value += dragAmount
            },
            onDragEnd = {
                val fromCenter = positions[index]
                val targetIndex = if (fromCenter != null) {
                    // The dragged slot's resting center plus the total drag gives the drop point.
                    // For example, center (100,100) dragged by (150,0) gives (250,100), so a slot
                    // centered at (260,100) wins over (100,100) at squared distance 100 against
                    // 22500.
                    val currentCenter = fromCenter + dragOffset.value
                    positions.entries
                        .filter { it.key in allowedIndices }
                        .minByOrNull { (_, center) ->
                        (center - currentCenter).getDistanceSquared()
                    }?.key
                } else null
                if (targetIndex != null && targetIndex != index) {
                    // No swap happens when no allowed center is known or the drop lands nearest
                    // the slot's own center. Either way the drag state resets and updateCount is
                    // bumped.
                    BattleCardStats.swapAllyPositions(index, targetIndex)
                }
                dragging.intValue = -1
                dragOffset.value = Offset.Zero
                updateCount.value = updateCount.value + 1
            },
            onDragCancel = {
                dragging.intValue = -1
                dragOffset.value = Offset.Zero
            }
        )
    }
}
