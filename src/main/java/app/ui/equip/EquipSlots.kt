/*
 * Draws eight equipment slots in rows of four, built from the party's current equipment list. Slot
 * index i stands for equipment type i + 1. A slot with a matching replaceable item shows that item
 * with its name and an overlaid equip-on animation. An empty slot shows that type's frame icon,
 * and tapping it publishes the type's description. A remembered per-slot flag is set while the
 * slot is empty and decides whether the animation shows once an item fills it.
 */
package app.ui.equip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.effect.GifView
import app.effect.PrefixKeys
import app.logic.PartyState
import app.quality.getEquipmentTypeFrame
import app.quality.getItemTypeDesc
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.publishStatus
import screen.common.ButtonSize
import screen.common.IconView
import screen.skill.SingleEquipView

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EquipSlots() {
    val buttonSize = ButtonSize.Large
    // Items that are not replaceable are dropped here, so their type is drawn as an empty slot.
    val allEquip = PartyState.getEquipmentList().filter { it.isEquipReplaceable() }
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
        verticalArrangement = Arrangement.spacedBy(AppDimens.dimen4),
        maxItemsInEachRow = 4,
        overflow = FlowRowOverflow.Visible
    ) {
        // The slot count is fixed at eight, covering types 1 to 8, so items of any other type are
        // never shown; with four per row this gives two rows.
        for (i in 0 until 8) {
            Box(modifier = Modifier.width(buttonSize.width), contentAlignment = Alignment.Center) {
                // Set once the slot has been seen empty, so a later equip plays the equip-on effect
                val breathState = remember { mutableStateOf(false) }
                // If several items share a type, only the first one in list order is shown; for
                // example, index 0 looks for type 1.
                val equip = allEquip.firstOrNull { it.type == (i + 1) }
                if (equip != null) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(contentAlignment = Alignment.Center) {
                            SingleEquipView(
                                equip,
                                showName = true,
                                color = Color.Black,
                                buttonSize = buttonSize
                            )
                            // The animation is offset by dimen10 on both axes over the item view
                            // and shows only when the slot was seen empty earlier.
                            GifView(
                                Modifier
                                    .size(buttonSize.size)
                                    .graphicsLayer {
                                        translationX = AppDimens.dimen10.toPx()
                                        translationY = AppDimens.dimen10.toPx()
                                    },
                                show = breathState.value,
                                count = PrefixKeys.equipOnPrefix.count,
                                gifDrawable = PrefixKeys.equipOnPrefix.gif,
                            )
                        }
                    }
                } else {
                    // Because remember keeps this flag for the slot, it stays true after an item
                    // arrives; a slot that is filled from its first composition keeps it false and
                    // plays no effect.
                    breathState.value = true
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Both the frame icon and the click description use type i + 1, so index 2
                        // shows and describes type 3.
                        IconView(
                            Modifier.width(buttonSize.width),
                            icon = getEquipmentTypeFrame(i + 1),
                            frame = R.drawable.item_frame_new,
                            size = buttonSize,
                            zIndex = 99f,
                            shape = androidx.compose.foundation.shape.RoundedCornerShape(AppDimens.dimen6),
                            onClick = { publishStatus(desc = getItemTypeDesc(i + 1)) }
                        )
                    }
                }
            }
        }
    }
}
