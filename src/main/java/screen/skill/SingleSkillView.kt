/*
 * Draws one skill as a tappable framed icon with optional overlays, and optionally its name
 * underneath. The skill and display flags pick which images and labels go inside an EffectButton,
 * and tapping calls onSkillClick, which by default stores the skill in
 * UiStateHolder.secondarySkill. On first composition, unless hidden, the skill is also passed once
 * to AllyStateStore.onSkillChanged.
 */
package screen.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex

import app.ally.state.AllyStateStore
import app.codec.getDrawableIdByName
import app.quality.GameUiHelper
import app.skill.SkillHelper
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.logic.skill.quality
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isMagic

import screen.common.ButtonSize
import screen.common.Stars
import screen.common.getTextStyle

import ui.button.EffectButton

/**
 * The default shape follows size: the corner radius is a tenth of frameSize, so a 60dp frame gets
 * 6dp corners. Callers passing their own shape lose that scaling.
 */
@Composable
fun SingleSkillView(
    modifier: Modifier = Modifier,
    skill: Skill,
    size: ButtonSize = ButtonSize.Large,
    showName: Boolean = true,
    showNum: Boolean = false,
    color: Color = Color.Black,
    filter: ColorFilter? = null,
    iconRes: Int? = null,
    locked: Boolean = false,
    hidden: Boolean = false,
    isNew: Boolean = false,
    showStar: Boolean = true,
    shape: Shape = RoundedCornerShape(size.frameSize() / 10),
    onSkillClick: (skill: Skill) -> Unit = { UiStateHolder.secondarySkill.value = skill }
) {
    // The effect is keyed on Unit, so it runs only when the view enters composition. Later changes
    // to skill or hidden do not report again, and a skill shown hidden at that moment is never
    // reported.
    LaunchedEffect(Unit) {
        if (!hidden) {
            AllyStateStore.onSkillChanged(skill)
        }
    }
    // The column is exactly frameSize wide, so the name below wraps to the icon's width rather
    // than growing the cell.
    Column(
        modifier = modifier.width(size.frameSize()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {


        // Children inside the button are stacked by zIndex rather than by order alone: frame 999,
        // magic badge and new marker 1000, stars 999999. Elements without zIndex sit underneath
        // the frame.
        EffectButton(onClick = {
            onSkillClick.invoke(skill)
        }) {
            // A caller's iconRes replaces the default frame from SkillHelper. At zIndex 999 the
            // frame draws over the cropped icon.
            Image(
                painter = painterResource(
                    iconRes
                        ?: SkillHelper.getFrameDrawable()
                ), contentDescription = null, modifier = Modifier.size(size.frameSize()).zIndex(999f)
            )

            // A hidden skill shows the question-mark image instead of its icon. The icon is
            // cropped to fill iconSize and clipped to shape, and filter tints only this image, not
            // the frame.
            Image(
                painter = painterResource(
                    (if (hidden) R.drawable.common_question else getDrawableIdByName(skill.icon))
                ), contentDescription = null, modifier = Modifier.size(size.iconSize())
                    .clip(shape),
                contentScale = ContentScale.Crop,
                colorFilter = filter
            )
            // The extraInfo label appears only for non-empty text.
            if (skill.extraInfo.isNotEmpty()) {
                Box(
                    modifier = Modifier.background(ColorPalette.colorSlot04)
                        .padding(AppDimens.dimen4),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        skill.extraInfo,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }

            }

            // Stars need both the skill's own canShowStar and the caller's showStar. Their size is
            // frameSize / 4.3, so a 60dp frame gives about 14dp.
            if (skill.canShowStar() && showStar) {
                Stars(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .zIndex(999999f), skill.level,
                    size.frameSize() / 4.3f
                )
            }
            // Magic skills get a top-start badge iconSize / 2.4 wide, for example 20dp for a 48dp
            // icon. The badge shows a quality-based level frame with the level number over it.
            if (skill.isMagic) {
                Box(
                    modifier = Modifier.size(size.iconSize() / 2.4f)
                        .align(Alignment.TopStart)
                        .graphicsLayer {  }
                        .zIndex(1000f),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            GameUiHelper.getLevelFrameById(
                                skill.quality()
                            )
                        ),
                        contentDescription = null
                    )
                    Text(
                        skill.level.toString(),
                        style = MaterialTheme.typography.h4
                    )
                }
            }
            // The lock image is half the frame size. Its string resource is the only content
            // description in this view.
            if (locked) {
                Image(
                    painter = painterResource(R.drawable.common_lock),
                    contentDescription = stringResource(R.string.locked),
                    modifier = Modifier.size(size.frameSize() / 2)
                )
            }
            // The red marker needs both the caller's isNew and the skill's own new flag.
            if (isNew && skill.new) {
                Image(
                    painter = painterResource(R.drawable.red_icon),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(AppDimens.dimen20)
                        .zIndex(1000f)
                    ,
                    contentDescription = null
                )
            }
        }

        // minLines and maxLines are both 2, so names take the same height and cells in a row stay
        // aligned. With showNum, a count of 3 renders as the name followed by "x3"; hidden skills
        // show "???".
        if (showName) {
            Spacer(Modifier.size(AppDimens.dimen2))
            Text(
                if (hidden) "???" else (if (showNum) skill.name + "x" + skill.num else skill.name),
                textAlign = TextAlign.Center,
                color = color,
                maxLines = 2,
                minLines = 2,
                style = size.getTextStyle()
            )
        }
    }

}
