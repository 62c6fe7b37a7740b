/*
 * Renders one role as a clickable card: a stacked portrait area, then an optional HP bar and an
 * optional name in a column. The race's picture is drawn twice from race.pic, once as a black
 * flattened shadow and once as the portrait. A label, a star badge and, for heroes, an animated
 * overlay are layered on top of the portrait. The badge frame and the star count come from
 * role.getAlly(). Every size is derived from the ButtonSize argument, so one value scales the
 * card, the badge and the text together.
 */
package app.role.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.pelsalio.core.model.role.Role
import app.quality.GameUiHelper
import app.theme.AppDimens
import app.theme.ColorPalette
import app.codec.getDrawableIdByName
import app.battle2.RoleHpWithAnim
import app.state2.UiStateHolder
import app.effect.PrefixKeys
import app.effect.ForeverGif
import screen.common.ButtonSize
import screen.common.getTextStyle
import ui.button.EffectButton

/**
 * By default a click stores the role in UiStateHolder.role.
 */
@Composable
fun SingleRoleView(
    role: Role,
    showName: Boolean = true,
    showHp: Boolean = true,
    label: String = "",
    nameColor: Color = Color.White,
    size: ButtonSize = ButtonSize.LargePlus,
    onRoleClick: (Role) -> Unit = { UiStateHolder.role.value = it } //用于选中目标等功能
) {
    val race = role.race
    val ally = role.getAlly()
    // The card width comes from size.width, and the click lambda passes the role given to this
    // call.
    EffectButton(
        Modifier.width(size.width),
        { onRoleClick(role) }
    ) {
        Column(Modifier, Arrangement.Top, Alignment.CenterHorizontally) {
            // Box children paint in declaration order, so the shadow is drawn first and the hero
            // gif last, on top of everything else.
            Box(Modifier, Alignment.Center) {
                // 阴影
                Image(
                    painterResource(getDrawableIdByName(race.pic)),
                    null,
                    Modifier.size(size.height).graphicsLayer {
                        // The shadow is squashed to 30% of its height around the bottom-centre
                        // origin (0.5, 1), so its base stays level with the portrait's base. The
                        // 10 degree tilt makes it lean, and the SrcIn tint turns every opaque
                        // pixel black.
                        scaleY = 0.3f
                        rotationZ = 10f
                        transformOrigin = TransformOrigin(0.5f, 1f)
                    },
                    alignment = Alignment.TopCenter,
                    colorFilter = ColorFilter.tint(Color.Black, BlendMode.SrcIn)
                )
                // 头像
                Image(
                    painterResource(getDrawableIdByName(race.pic)),
                    GameUiHelper.describeAlly(ally),
                    Modifier.size(size.height),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Fit
                )
                // on sprite
                if (label.isNotEmpty()) {
                    // The label is drawn only when it is non-empty. The outer Box centres its
                    // children, so the label sits centred over the portrait; TopStart only
                    // positions the Text inside the label's own box.
                    Box(
                        Modifier.background(ColorPalette.getColorSlot04())
                            .padding(AppDimens.getDimen4()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(label, style = size.getTextStyle())
                    }
                }
                // 星级
                Box(
                    Modifier
                        .size(size.height / 2.4f)
                        .align(Alignment.BottomStart)
                        .graphicsLayer {
                            // The badge is a square of height/2.4 aligned to the bottom-start
                            // corner, then shifted left by height/6. For example, a height of 72dp
                            // gives a 30dp badge moved 12dp left, so it overhangs the portrait's
                            // edge. The translation is applied in graphicsLayer, so it does not
                            // change the layout.
                            translationX = -(size.height / 6).toPx()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(GameUiHelper.getLevelFrame(ally)),
                        null
                    )
                    // The star number is drawn over the frame image, and both are centred in the
                    // badge box.
                    Text(ally.star.toString(), style = size.getTextStyle())
                }

                // 主角形象
                if (ally.isHero) {
                    // The gif key and frame count come from heroShapePrefix. The gif is sized like
                    // the portrait and covers it.
                    ForeverGif(
                        Modifier
                            .size(size.height),
                        PrefixKeys.heroShapePrefix.gif,
                        PrefixKeys.heroShapePrefix.count
                    )
                }
            }
            // 生命
            if (showHp) {
                // The HP bar is 88% of the card width with a fixed height. The Spacer below it
                // adds a gap before the name only when the HP bar is shown.
                Box(
                    Modifier.size(
                        width = size.width * 0.88f,
                        height = AppDimens.getDimen12Alt2()
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    RoleHpWithAnim(role)
                }
                Spacer(Modifier.size(AppDimens.getDimen2()))
            }
            // 名字
            if (showName) {
                // The name stays on one unwrapped line, and with Visible overflow a long name can
                // extend past the card width instead of being cut off.
                Text(
                    race.name,
                    textAlign = TextAlign.Center,
                    color = nameColor,
                    overflow = TextOverflow.Visible,
                    softWrap = false,
                    maxLines = 1,
                    style = size.getTextStyle()
                )
            }
        }
    }
}
