/*
 * Draws one tappable equipment tile: a frame image, the equipment picture, an optional tag badge,
 * a star row and a "new" marker, all stacked in one centred Box, with the name either under the
 * Box or inside a mask over it. Children declared later in the Box draw over earlier ones. The
 * frame, icon, star and text sizes all come from the given ButtonSize. By default a tap stores the
 * equipment in UiStateHolder.selectedEquipment.
 */
package screen.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import app.codec.getDrawableIdByName
import app.quality.GameUiHelper
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Equipment
import screen.common.ButtonSize
import screen.common.MaskView
import screen.common.Stars
import screen.common.getTextStyle
import ui.button.EffectButton

@Composable
fun SingleEquipView(
    equipment: Equipment,
    showName: Boolean = true,
    tag: String = "",
    color: Color = Color.White,
    resId: Int? = null,
    zIndex: Float = 0f,
    masked: Boolean = false,
    showNewMark: Boolean = true,
    buttonSize: ButtonSize = ButtonSize.LargePlus,
    onClick: (Equipment) -> Unit = { UiStateHolder.selectedEquipment.value = it }
) {
    // The whole tile is one click target, and the callback receives the same equipment that was
    // passed in.
    EffectButton(Modifier, onClick = { onClick(equipment) }) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // A non-null resId replaces the frame that would otherwise be chosen from the
                // equipment's quality.
                val equipmentRes = resId ?: GameUiHelper.getSkillFrame(equipment.quality)
                Image(
                    painter = painterResource(equipmentRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(buttonSize.frameSize)
                        .zIndex(zIndex)
                )
                // The corner radius is a tenth of the icon size, so a 60.dp icon gets 6.dp
                // corners; Crop with TopCenter keeps the top of the picture when its shape differs
                // from the square.
                Image(
                    painter = painterResource(getDrawableIdByName(equipment.pic)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(buttonSize.iconSize)
                        .clip(RoundedCornerShape(buttonSize.iconSize / 10)),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )

                // With the default empty tag no badge is drawn.
                if (tag.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .background(ColorPalette.colorSlot04)
                            .padding(AppDimens.dimen4), contentAlignment = Alignment.TopStart
                    ) {
                        Text(tag, style = buttonSize.getTextStyle())
                    }
                }

                // The name goes into the mask only when both flags are true; masked with showName
                // false shows no name at all.
                if (masked && showName) {
                    MaskView(
                        Modifier.align(Alignment.BottomCenter), equipment.name, buttonSize
                    )
                }
                // The stars come after the mask, so they draw over it. Each star is a fifth of the
                // frame size, raised by a tenth of the icon size.
                Stars(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = buttonSize.iconSize / 10),
                    equipment.star,
                    buttonSize.frameSize / 5
                )
                // The marker needs both the caller's flag and the equipment's own new flag.
                if (showNewMark && equipment.new) {
                    Image(
                        painter = painterResource(R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(AppDimens.dimen16)
                    )
                }
            }
            // This is the opposite of the mask case, so the name shows in at most one place.
            if (showName && !masked) {
                Spacer(Modifier.size(AppDimens.dimen2))
                // Setting minLines and maxLines to 2 fixes the text height, so the tile height
                // does not depend on how long the name is.
                Text(
                    equipment.name,
                    color = color,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    minLines = 2,
                    style = buttonSize.getTextStyle()
                )
            }
        }
    }
}
