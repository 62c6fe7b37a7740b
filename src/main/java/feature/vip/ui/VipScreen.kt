/*
 * Renders the VIP screen and its building blocks: each privilege row pairs a reward tile carrying
 * a level badge with a framed text panel showing the amount and description. VipAwards compares
 * VipManager.currentVipLevel with the entry's level to decide whether the entry is unlocked. That
 * result picks the tile frame, decides whether award items get the click callback, and gates the
 * claimed checkmark, which also needs VipManager.isVipGot. VipAllyView turns a pool into an award
 * and shows its first ally as a tappable card that opens the ally detail, or falls back to a plain
 * award list when the award has no ally. VipScreen only wraps prebuilt content in the shared game
 * background.
 */
package feature.vip.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Vip
import com.pelsalio.core.model.toAward

import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.codec.getDrawableIdByName
import app.battle.SharedHolder
import app.effect.ForeverGif
import app.effect.MovableImage
import app.effect.PrefixKeys
import app.quality.getSkillFrame
import app.reward.VipManager
import app.state2.UiStateHolder
import app.theme.DesignTokens.AppDimens
import app.ui.resource.VipLevel
import screen.common.ButtonSize
import screen.common.CardSize
import screen.common.IconView
import screen.common.GameBackground
import screen.common.getTextStyle
import ui.button.EffectButton

// 单个特权条目
@Composable
fun OneCheatItem(cheat: Vip, callback: () -> Unit) {
    // The whole row is one button using callback, and the same callback is passed into VipAwards,
    // so taps on the tile's own clickable items can also reach it.
    EffectButton(onClick = callback) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // VipAwards fills this fixed-size box, and the VipLevel badge is drawn after it, so it
            // sits on top, pinned top-left and lifted by dimen10 to overlap the tile edge.
            Box(modifier = Modifier.size(AppDimens.dimen136, AppDimens.dimen158)) {
                VipAwards(cheat, callback)
                VipLevel(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(y = -AppDimens.dimen10), level = cheat.level
                )
            }
            // The text panel takes the remaining row width at a fixed height, and its frame is
            // stretched with FillBounds to that box before the column draws over it.
            Box(modifier = Modifier.fillMaxWidth().height(AppDimens.dimen100)) {
                Image(
                    painter = painterResource(R.drawable.common_frame_long),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier.padding(AppDimens.dimen12),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The amount text is the electric_award string formatted with cheat.num, while
                    // the description below is shown exactly as stored.
                    Text(
                        text = stringResource(R.string.electric_award, cheat.num),
                        color = Color.White,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(Modifier.size(AppDimens.dimen10))
                    Text(
                        text = cheat.desc,
                        color = Color.White,
                        style = MaterialTheme.typography.h3
                    )
                }
            }

        }
    }
}

@Composable
fun VipAllyView(poolId: Int, pass: Boolean = false) {
    // The lookup and award conversion run on every recomposition, and only the first entry of
    // outAllies is used; any further allies are ignored.
    val pool = SharedHolder.instance.core.getPoolById(poolId)
    val award = pool.toAward()
    val ally = award.outAllies.firstOrNull()
    if (ally != null) {
        // Tapping the card hands the ally to activateAlly, which opens the detail view.
        EffectButton(onClick = { activateAlly(ally) }) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val size = CardSize.Large
                Box(modifier = Modifier.width(size.width), contentAlignment = Alignment.TopCenter) {
                    Image(
                        painter = painterResource(R.drawable.common_frame3),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                    // The title string depends on pass, and the top padding is a twentieth of the
                    // card height, so a 200dp tall card pads the title by 10dp.
                    Text(
                        text = stringResource(if (pass) R.string.pass_ally_title else R.string.vip_ally_title),
                        modifier = Modifier.padding(top = size.height / 20f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1
                    )
                }
                // The portrait gets 16dp of vertical padding and is clipped to the card's corner
                // radius, and the animation is declared after it so it draws on top.
                Box(modifier = Modifier.size(size.width, size.height)) {
                    MovableImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 0.dp, vertical = AppDimens.dimen16)
                            .clip(RoundedCornerShape(size.roundCorner)),
                        getDrawableIdByName(ally.race.pic),
                    )
                    // scaleX 0.85 narrows the card effect horizontally so it sits inside the card
                    // art.
                    ForeverGif(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .size(size.width, size.height)
                            .graphicsLayer { scaleX = 0.85f },
                        PrefixKeys.specialPrefix.gif,
                        PrefixKeys.specialPrefix.count,
                        scale = ContentScale.FillWidth
                    )
                }
                Box(contentAlignment = Alignment.Center) {
                    // The width is set before scale(2f), so layout reserves only the Huge button
                    // width while the frame draws at twice that size around its centre.
                    Image(
                        painter = painterResource(R.drawable.shop_name_frame),
                        contentDescription = null,
                        modifier = Modifier
                            .width(ButtonSize.Huge.width)
                            .scale(2f)
                            .graphicsLayer {
                                // translationY is in pixels, so the dp value is converted with
                                // toPx, which the graphics layer scope allows because it carries
                                // the density.
                                translationY = AppDimens.dimen1.toPx()
                            },
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = ally.getName(),
                        color = Color.White,
                        style = MaterialTheme.typography.h1
                    )
                }
            }
        }
    } else {
        // This is the fallback when the pool's award has no ally: the whole award is drawn with
        // Huge items, visible names and white text.
        showAwardList(
            award = award,
            clickables = defaultStyle.copy(
                itemSize = ButtonSize.Huge,
                showName = true,
                textColor = Color.White,
            )
        )
    }
}

/**
 * The detail view receives a copy with peek set to true rather than the ally object taken from the
 * award.
 */
fun activateAlly(ally: Ally) {
    UiStateHolder.showAllyDetail(ally.copy(peek = true))
}

//VIP详情
@Composable
fun VipAwards(vip: Vip, callback: () -> Unit) {
    // An entry is unlocked when the current level is at least its level: at current level 3, an
    // entry of level 3 unlocks, while an entry of level 4 stays locked.
    val vipLevel = VipManager.currentVipLevel
    val unlocked = vipLevel >= vip.level
    Box(contentAlignment = Alignment.Center) {
        // The locked and unlocked states use different frame drawables, both stretched to fill the
        // tile inside a dimen2 inset.
        Image(
            painter = painterResource(if (unlocked) R.drawable.equipment_frame else R.drawable.equipment_frame_unlock),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(AppDimens.dimen2),
            contentScale = ContentScale.FillBounds
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(AppDimens.dimen10))
            // effect type 1 shows the vip reward as an award list
            if (vip.effectType == 1) {
                // Award items get the callback only when the entry is unlocked; locked entries
                // pass null instead.
                showAwardList(
                    modifier = Modifier,
                    award = vip.toAward(),
                    clickables = defaultStyle.copy(
                        textFrameDrawable = R.drawable.shop_name_frame,
                        showName = true,
                        textColor = Color.White,
                        callback = (if (unlocked) callback else null)
                    )
                )
            } else {
                // Every effect type other than 1 shows an icon with a name label, and here
                // IconView calls callback whether or not the entry is unlocked.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    val drawId = getDrawableIdByName(vip.pic)
                    val frameId = getSkillFrame(3)
                    IconView(
                        icon = drawId,
                        frame = frameId,
                        size = ButtonSize.Large,
                        zIndex = 99f,
                        onClick = {
                            callback()
                        }
                    )
                    Box(
                        modifier = Modifier.graphicsLayer { },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label frame is scaled by 1.8 and moved down by a twentieth of the
                        // Large button width, while the text is moved down by a fifteenth of it,
                        // so at a 100px width the frame shifts 5px and the text about 6.7px.
                        Image(
                            painter = painterResource(R.drawable.shop_name_frame),
                            contentDescription = null,
                            modifier = Modifier
                                .width(ButtonSize.Large.width)
                                .scale(1.8f)
                                .graphicsLayer { translationY = ButtonSize.Large.width.toPx() / 20 },
                            contentScale = ContentScale.FillWidth
                        )
                        // With one line, no wrapping and visible overflow, long names extend past
                        // the frame instead of being cut off.
                        Text(
                            text = vip.name,
                            modifier = Modifier
                                .graphicsLayer { translationY = ButtonSize.Large.width.toPx() / 15 },
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Visible,
                            softWrap = false,
                            maxLines = 1,
                            style = ButtonSize.Large.getTextStyle()
                        )
                    }
                }
            }
        }
        // The checkmark box is composed only for unlocked entries, and inside it isVipGot decides
        // whether the mark appears, so the claimed state is never checked for locked entries.
        if (unlocked) Box(
            modifier = Modifier.align(Alignment.BottomEnd).padding(AppDimens.dimen6),
            contentAlignment = Alignment.Center
        ) {
            if (VipManager.isVipGot(vip)) Image(
                painter = painterResource(R.drawable.common_choose),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.dimen44),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

@Composable
fun VipScreen() {
    // The screen is titled with the vip string, and its body is the prebuilt
    // vipScreenBackgroundLambda from VipScreenSingletons, passed to GameBackground unchanged.
    GameBackground(title = stringResource(R.string.vip), content = VipScreenSingletons.vipScreenBackgroundLambda)
}
