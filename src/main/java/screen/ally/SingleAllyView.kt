/*
 * Draws a clickable card for one ally, stacking an optional background icon, a looping frame
 * animation for elite allies, the race portrait, a label, a star badge and a new-marker, with a
 * star-up bar, an optional HP bar and the name below. The race is fetched by ally id from
 * SharedHolder.instance.core and supplies both the portrait and the name. When the card enters
 * composition, a non-camouflaged ally is reported to AllyStateStore. A click is handed to
 * onAllyClick, and the Boolean parameters choose which overlays appear.
 */
package screen.ally

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.quality.getLevelFrame
import app.ally.state.AllyStateStore
import app.ally.AllyQualityRules
import app.logic.PartyState
import app.battle.SharedHolder
import app.battle2.RoleHpWithAnim
import app.codec.getDrawableIdByName
import app.effect.MovableImage
import app.effect.PrefixKeys
import app.theme.AppDimens
import app.theme.ColorPalette
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import screen.common.ButtonSize
import screen.common.CommonBar
import screen.common.getTextStyle
import ui.button.EffectButton
import kotlin.math.roundToInt

/**
 * By default a click opens the ally detail through UiStateHolder.showAllyDetail. The size
 * parameter sets the frame width, icon size, text style and several of the offsets below.
 */
@Composable
fun SingleAllyView(
    ally: Ally,
    showName: Boolean = true,
    showStarUp: Boolean = true,
    showHp: Boolean = false,
    label: String = "",
    nameColor: Color = Color.Black,
    icon: Int? = null,
    showNew: Boolean = false,
    showStar: Boolean = true,
    camouflage: Boolean = false,
    showAllySpeId: Boolean = false,
    size: ButtonSize = ButtonSize.LargePlus,
    onAllyClick: (ally: Ally) -> Unit = {
        UiStateHolder.showAllyDetail(it)
    }
) {
    // Keyed on Unit, so this runs only once per time the card enters composition. It does not run
    // again if a later recomposition passes a different ally or camouflage value.
    LaunchedEffect(Unit) {
        if (!camouflage) {
            AllyStateStore.onAllyChanged(ally)
        }
    }

    // The race is looked up even when camouflaged, although its pic and name are then replaced by
    // the question mark and "???".
    val race =
        SharedHolder.instance.core
            .getRaceById(ally.id)

    EffectButton(
        Modifier.width(size.frameSize()),
        onClick = {
            onAllyClick(ally)
        }
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Children draw in declaration order, each on top of the one before: icon, animation,
            // portrait, label, star badge and new-marker, all centred unless they set their own
            // alignment.
            Box(contentAlignment = Alignment.Center) {
                icon?.let {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(size.frameSize())
                    )
                }
                // 循环播放的逐帧动画
                if (showAllySpeId && AllyQualityRules.isEliteAlly(ally)) {
                    // float1 runs linearly from 1 up to the reward item's frame count over 3800
                    // ms, then jumps back to 1 and starts again.
                    val infiniteTransition = rememberInfiniteTransition("")
                    val float1 by infiniteTransition.animateFloat(
                        1f,
                        PrefixKeys.getRewardItem().count
                            .toFloat(),
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 3800, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ), label = ""
                    )

                    // Rounding turns the animated value into a frame number from 1 to count. For
                    // example, with count 10 a value of 4.6 shows the drawable named gif plus "5".
                    // The drawable name is the gif prefix with the frame number appended.
                    if (float1.roundToInt() <= PrefixKeys.getRewardItem().count) {
                        // The frame is drawn at 1.8 times the frame size and shifted right and up
                        // by dimen2, so it spreads past the card's edge.
                        Image(
                            painter = painterResource(
                                getDrawableIdByName(
                                    PrefixKeys.getRewardItem().gif + float1.roundToInt()
                                )
                            ),
                            null,
                            Modifier
                                .size(size.frameSize())
                                .scale(1.8f)
                                .graphicsLayer {
                                    translationX = AppDimens.getDimen2().toPx()
                                    translationY = -AppDimens.getDimen2().toPx()
                                }
                        )
                    }
                }

                // A camouflaged ally shows common_question instead of its race picture. The last
                // argument passed to MovableImage is one twelfth of the icon size.
                MovableImage(
                    Modifier.size(size.iconSize()),
                    if (camouflage)
                        R.drawable.common_question
                    else
                        getDrawableIdByName(race.pic),
                    size.iconSize() / 12
                )
                // The label box itself is centred by the outer Box. TopStart only places the text
                // inside the coloured, padded box.
                if (label.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .background(ColorPalette.getColorSlot04())
                            .padding(AppDimens.getDimen4()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(label, style = size.getTextStyle())
                    }

                }

                if (showStar) {
                    // Two-digit stars get a larger badge so the number fits. Star 10 gives
                    // iconSize / 2, while star 9 gives iconSize / 2.4.
                    val boxSize =
                        if (ally.star >= 10)
                            size.iconSize() / 2f
                        else
                            size.iconSize() / 2.4f

                    Box(
                        Modifier
                            .size(boxSize)
                            .align(Alignment.BottomStart)
                            .graphicsLayer {
                                // The badge sits in the bottom-left corner and is pushed a further
                                // sixth of the icon size to the left.
                                translationX = -((size.iconSize() / 6).toPx())
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = ally.getLevelFrame()),
                            contentDescription = null
                        )
                        // No wrapping and visible overflow keep a long star number on one line,
                        // even if it runs past the badge.
                        Text(
                            text = ally.star.toString(),
                            style = MaterialTheme.typography.h4,
                            overflow = TextOverflow.Visible,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }

                // The red dot needs both the caller's flag and the ally's own new flag.
                if (showNew && ally.new) {
                    Image(
                        painter = painterResource(id = R.drawable.red_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(AppDimens.getDimen20())
                    )
                }
            }

            if (showStarUp) {
                Box(
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The bar shows the ally's num against starUpNum, using the full frame width.
                    CommonBar(
                        Modifier.size(size.frameSize(), AppDimens.getDimen18()),
                        ally.num, ally.starUpNum, R.drawable.common_card_empty,
                        R.drawable.common_card_line,
                        textColor = Color.White,
                        textStyle = MaterialTheme.typography.body1
                    )
                    // The star-up arrow appears only when enough copies are held and the star cap
                    // is not reached. For example, num 12, starUpNum 10, star 3 and starLimit 5
                    // show it, but at star 5 it hides.
                    if (ally.num >= ally.starUpNum && ally.star < ally.starLimit) {
                        Image(
                            painter = painterResource(id = R.drawable.hero_starup),
                            contentDescription = null,
                            modifier = Modifier
                                .height(AppDimens.getDimen18())
                                .graphicsLayer {
                                    // The arrow is moved left by a seventh of the icon size, then
                                    // scaled to 1.3 times, overlapping the bar's left side.
                                    translationX = -size.iconSize().toPx() / 7
                                }
                                .scale(1.3f),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                }
            }

            if (showHp) {
                Box(
                    modifier = Modifier
                        .size(size.frameSize() * 0.88f, AppDimens.getDimen12Alt2()),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The HP bar is built from PartyState.toRole(ally) and is confined to 88% of
                    // the frame width.
                    RoleHpWithAnim(PartyState.toRole(ally))
                }
            }

            if (showName) {
                // minLines and maxLines of 2 give one-line and two-line names the same height. A
                // camouflaged ally shows "???" instead of the race name.
                Text(
                    text = if (camouflage) "???" else race.name,
                    color = nameColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    minLines = 2,
                    style = size.getTextStyle()
                )

            }
        }
    }
}
