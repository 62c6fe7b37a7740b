/*
 * Builds the event selection screen: a background taken from the first selected event, a header
 * with role info, a debug button, a title with an animated prefix gif and an optional skills
 * button, then the event page filling the rest of the height. EventSelectScreen keeps the current
 * soft guide in one remembered state. A coroutine keyed on a text snapshot of the visible state
 * clears that guide, waits five idle seconds, asks GuideManager for a guide, and hides it after
 * the guide's own duration. SoftGuideBubbleOverlay animates that guide in and out at the right
 * edge, and SoftGuideBubble lays out its frame, character and text.
 */
package screen.event

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Event
import com.pelsalio.core.music.SoundEffect
import app.role.ui.MasterInfoView
import app.debug.EventDebugButton
import app.codec.getDrawableIdByName
import app.effect.GifView
import app.effect.PrefixKeys
import app.guide.GuideManager
import app.guide.SoftGuide
import app.battle.SharedHolder
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.AppDimens
import app.theme.ColorPalette
import event.EventManager
import event.EventUtils
import screen.common.IconSize
import screen.common.TextLabel2
import ui.button.EffectButton
import kotlinx.coroutines.delay

@Composable
fun EffectedSkillsRow(modifier: Modifier) {
    val skills = PartyState.heroSkills
    // With no hero skills nothing is composed here, so the title column ends right after the gif.
    if (skills.isEmpty()) return

    // remember keeps one lambda instance across recompositions, so EffectButton always receives
    // the same onClick, which sets queueIndex to 2.
    val onClick = remember { { UiStateHolder.queueIndex.intValue = 2 } }
    EffectButton(modifier, onClick, content = EventSelectComposables.effectButtonLambda)
}

/**
 * Composes the whole screen and owns the idle soft-guide timer described below.
 */
@Composable
fun EventSelectScreen() {
    val softGuide = remember { mutableStateOf<SoftGuide?>(null) }
    val age = PartyState.adventurePropsState.value.age
    val selectedEvents = EventManager.selectedEvents
    val currentEvent = EventManager.currentEvent.value
    val battle = SharedHolder.instance.battleRunning.value
    val drawerState = UiStateHolder
    // Reading every holder value during composition subscribes this screen to all of them, and the
    // list is flattened into one key string for the guide effect below.
    val uiSnapshot = listOf(
        drawerState.bonusAward.value,
        drawerState.extraAward.value,
        drawerState.luckyAward.value,
        drawerState.rewardAward.value,
        drawerState.featuredEvent.value,
        drawerState.dailyEvent.value,
        drawerState.selectedEvent.value,
        drawerState.specialEvent.value,
        drawerState.completedOrder.value,
        drawerState.dialogState.value,
        drawerState.showSettings.value,
        drawerState.online2.value,
        drawerState.muted.value,
        drawerState.queueIndex.intValue,
        drawerState.selectAllyData.value
    )

    // Keyed on Unit, so the selection sound plays once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        GameCore.instance.onBattleEffect(SoundEffect.SelectEvent)
    }

    // Restart the idle soft guide timer whenever the visible screen state changes
    LaunchedEffect(
        selectedEvents.joinToString("|") { event -> "${event.id}:${event.uuid}" },
        age,
        currentEvent,
        battle,
        uiSnapshot.joinToString("|") { value -> value?.toString().orEmpty() }
    ) {
        // Changing any key cancels the previous run, including its pending delays, and this line
        // hides a guide that was on screen at that moment.
        softGuide.value = null
        val guideManager = GuideManager

        guideManager.refreshAge()
        // The guide is only resolved after five seconds with no key change, because any change
        // restarts this block from the top.
        delay(5000)
        softGuide.value = guideManager.resolveIdleGuide()
        softGuide.value?.let { guide ->
            delay(guide.visibleDurationSeconds * 1000L)
            // The block does not loop, so after this no new guide appears until one of the keys
            // changes again.
            softGuide.value = null
        }
    }

    Box(modifier = Modifier.Companion.fillMaxSize(), contentAlignment = Alignment.Companion.TopStart) {
        val firstChildEvent = selectedEvents.firstOrNull()
        // The background image is skipped only when a first event exists and
        // EventUtils.isFirstAgeZero accepts it, and then only the column's colour background
        // shows.
        if (firstChildEvent == null || !EventUtils.isFirstAgeZero(firstChildEvent)) {
            // An empty selection falls back to the environment_7 drawable name.
            val bgPic = selectedEvents.firstOrNull()?.bgPic ?: "environment_7"
            val areaDrawable = getDrawableIdByName(bgPic)
            Image(
                painter = painterResource(areaDrawable),
                contentDescription = null,
                modifier = Modifier.Companion.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Declared after the image, so its colorSlot03 background is drawn on top of the picture.
        Column(
            modifier = Modifier.Companion.fillMaxSize().background(ColorPalette.colorSlot03),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stacks the debug button over the bottom-end corner of the 160-dimen info view.
            Box {
                MasterInfoView(
                    modifier = Modifier.fillMaxWidth()
                        .height(AppDimens.dimen160),
                )

                EventDebugButton(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(top = AppDimens.dimen36Alt2)
                )
            }

            Column(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.CenterHorizontally,
            ) {
                // Centres the title and the gif on top of each other, with the gif drawn last and
                // scaled by 1.5.
                Box(contentAlignment = Alignment.Companion.Center) {
                    TextLabel2(
                        text = EventManager.eventTitle,
                        entry = IconSize.Huge,
                    )

                    GifView(
                        modifier = Modifier.scale(1.5f),

                        show = true,
                        count = PrefixKeys.nextPrefix.count,
                        gifDrawable = PrefixKeys.nextPrefix.gif,
                        pace = PrefixKeys.nextPrefix.pace
                    )
                }
                EffectedSkillsRow(modifier = Modifier)
            }
            // weight(1f) gives the event page all height left after the header and title column.
            EventSelectPage(modifier = Modifier.Companion.weight(1f).fillMaxWidth())
        }

        // As the last child with zIndex 50, the bubble draws above everything else, centred
        // vertically against the right edge.
        SoftGuideBubbleOverlay(
            guide = softGuide.value,
            modifier = Modifier.Companion
                .align(Alignment.Companion.CenterEnd)
                .padding(end = AppDimens.dimen16Alt2)
                .zIndex(50f)
        )
    }
}

@Composable
fun SoftGuideBubble(
    text: String,
    modifier: Modifier = Modifier
) {
    // Every size below is written in pixels and converted with the current density, so the bubble
    // keeps the same pixel size on any screen.
    val density = LocalDensity.current
    val bubbleWidth = with(density) { 452.toDp() }
    val bubbleHeight = with(density) { 320.toDp() }
    val frameWidth = with(density) { 388.toDp() }
    val frameHeight = with(density) { 228.toDp() }
    val frameLeftOffset = with(density) { 35.toDp() }
    val roleWidth = with(density) { 190.toDp() }
    val roleHeight = with(density) { 186.toDp() }
    // With these values 320 − 228 − 186 + 24 = −70 px, so the character starts 70 px above the
    // bubble's top and ends at 116 px, overlapping the frame, whose top is at 92 px, by 24 px.
    val roleTopOffset = bubbleHeight - frameHeight - roleHeight + with(density) { 24.toDp() }
    val roleRightOffset = with(density) { 24.toDp() }
    val textStartPadding = with(density) { 54.toDp() }
    val textEndPadding = with(density) { 42.toDp() }
    // The text starts 52 px below the frame's top (144 − 92) and 19 px right of its left edge (54
    // − 35).
    val textTopPadding = with(density) { 144.toDp() }
    val textBottomPadding = with(density) { 34.toDp() }

    Box(
        modifier = modifier
            .width(bubbleWidth)
            .height(bubbleHeight)
    ) {
        // Pinned to the bottom-left and stretched with FillBounds to exactly 388 by 228 px.
        Image(
            painter = painterResource(R.drawable.soft_guide_frame),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = frameLeftOffset)
                .width(frameWidth)
                .height(frameHeight)
                .zIndex(0f),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(R.drawable.soft_guide_role),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 0.dp, y = roleTopOffset)
                .padding(end = roleRightOffset)
                .width(roleWidth)
                .height(roleHeight)
                .zIndex(1f),
            contentScale = ContentScale.Fit
        )
        // zIndex 2 keeps the text above both images.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = textStartPadding,
                    end = textEndPadding,
                    top = textTopPadding,
                    bottom = textBottomPadding
                )
                .shadow(2.dp)
                .zIndex(2f),
            color = Color.White,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
fun SoftGuideBubbleOverlay(
    guide: SoftGuide?,
    modifier: Modifier = Modifier
) {
    // Enters by fading in over 180 ms while sliding in from one full width to the right, and
    // leaves faster, fading out over 120 ms while sliding back out to the right.
    AnimatedVisibility(
        visible = guide != null,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 180)) +
            slideInHorizontally(
                animationSpec = tween(durationMillis = 220),
                initialOffsetX = { fullWidth -> fullWidth }
            ),
        exit = fadeOut(animationSpec = tween(durationMillis = 120)) +
            slideOutHorizontally(
                animationSpec = tween(durationMillis = 140),
                targetOffsetX = { fullWidth -> fullWidth }
            )
    ) {
        // AnimatedVisibility keeps drawing this content during the exit animation, when guide is
        // already null, so the text falls back to an empty string then.
        SoftGuideBubble(text = guide?.text.orEmpty())
    }
}

/**
 * Five seconds in milliseconds, the same span as the idle wait before a soft guide is resolved.
 */
const val delayMillis = 5000L
