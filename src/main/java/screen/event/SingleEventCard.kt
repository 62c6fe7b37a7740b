package screen.event

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Event
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure
import app.quality.GameUiHelper
import app.pool.AwardHelper
import app.theme.AppDimens
import app.codec.getDrawableIdByName
import app.effect.MovableImage
import app.ads.SoundManager
import app.state2.UiStateHolder
import app.debug.EventDebugButton
import event.EventManager
import event.EventUtils
import app.panel.PanelState
import ui.button.GameButton
import ui.button.EffectButton
import screen.common.CardSize
import screen.common.IconSize
import screen.common.TextLabel

/**
 * Shows the event's text inside a stretched frame with a select button below it; the text and the
 * select action both depend on EventUtils.isFirstAgeZero(event).
 */
@Composable
fun EventDesc(modifier: Modifier, event: Event) {
    Column(modifier,verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            // The frame is scaled in graphicsLayer only, so it draws 1.1x wider and 1.5x taller
            // than its box without changing the layout.
            Image(painter = painterResource(R.drawable.common_frame_long),contentDescription = null, modifier = Modifier.fillMaxSize().graphicsLayer {
                scaleY = 1.5f
                scaleX = 1.1f
            })
            // When isFirstAgeZero holds, the event's own startText is shown; otherwise the text is
            // built from the event's award via AwardHelper.toEventAward and GameUiHelper.
            val text = if (EventUtils.isFirstAgeZero(event)) event.startText else GameUiHelper.getAwardDescription(AwardHelper.toEventAward(event, true))
            Text(text, style = MaterialTheme.typography.h4, color = Color.White, modifier = Modifier.padding(horizontal = AppDimens.getDimen4()))
        }

        Spacer(Modifier.size(AppDimens.getDimen6()))

        // The click work runs in GameApp.globalScope on the Main dispatcher, so it keeps running
        // even if this card leaves composition.
        GameButton(text = stringResource(R.string.do_select), onClick = {
            GameApp.globalScope.launch(Dispatchers.Main) {
                if (EventUtils.isFirstAgeZero(event)) {
                    // PanelState.count moves up one step only when it is exactly 2 here (or
                    // exactly 4 in the other branch); any other value is left as it is.
                    if (PanelState.count.intValue == 2) {
                        PanelState.count.intValue = 3
                    }
                    // This branch triggers the event at once through EventManager, while the other
                    // branch only records it as the selected event.
                    EventManager.tryTriggerEvent(event)
                } else {
                    if (PanelState.count.intValue == 4) {
                        PanelState.count.intValue = 5
                    }
                    UiStateHolder.selectedEvent.value = event
                }
            }
        })
    }
}

// 事件卡片组件
@Composable
fun InnerCard(
    cardSize: CardSize,
    event: Event,
) {
    val size = cardSize.width
    val height = cardSize.height

    // The whole card is one clickable surface, and a click only sets the selected event.
    EffectButton(
        Modifier.size(size, height),
        onClick = {
            UiStateHolder.selectedEvent.value = event
        },
        content = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                    // isFullPlay events get the MovableImage effect; every other event gets a
                    // static Image of the same drawable.
                    if (EventUtils.isFullPlay(event)) {
                        MovableImage(Modifier.fillMaxSize(), getDrawableIdByName(event.pic))
                    } else {
                        Image(painter = painterResource(getDrawableIdByName(event.pic)), contentDescription = null, modifier = Modifier.fillMaxSize())
                    }
                    // The frame overlay is drawn when isFirstAgeZero holds, or when isPlayOne
                    // holds and isToutiaoChannelCheck is false.
                    if (EventUtils.isFirstAgeZero(event) || (EventUtils.isPlayOne(event) && !GameApp.instance.isToutiaoChannelCheck())) {
                        Image(painter = painterResource(R.drawable.common_frame2), contentDescription = null, modifier = Modifier.fillMaxSize()
                            .graphicsLayer {
                                scaleY = 1.08f
                                scaleX = 1.12f
                            })
                    }
                }

                TextLabel(Modifier
                    .graphicsLayer {
                        // The name label is lifted by dimen14, or by dimen0 when isFirstAgeZero
                        // holds, and nudged left by dimen1. These are draw-time offsets that do
                        // not move the neighbouring layout.
                        val dimen = if (EventUtils.isFirstAgeZero(event)) AppDimens.getDimen0() else AppDimens.getDimen14()
                        translationY = -dimen.toPx()
                        translationX = -AppDimens.getDimen1().toPx()
                    }
                    .scale(1.22f), IconSize.Medium2, text = event.name)
            }
            EventDebugButton(Modifier.align(Alignment.Center))
        },
    )
}

// 单个事件卡片组件
@Composable
fun SingleEventCard(cardSize: CardSize, event: Event, index: Int) {
    // The whole row is drawn shifted left by dimen12. This is a graphicsLayer offset, so the
    // measured layout is unchanged.
    Row(Modifier.fillMaxWidth().graphicsLayer {
        val translationX = -AppDimens.getDimen12().toPx()
        this.translationX = translationX
    }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Events that pass neither check show only a small card placed at a random spot. Other
        // events show a medium card next to an EventDesc panel.
        if (!EventUtils.isFirstAgeZero(event) && !EventUtils.isPlayOne(event)) {

            val key = event.id
            // Because visible is keyed on event.id, a new event starts hidden. The two weights are
            // not keyed, but the effect below reassigns them for each new id.
            val visible = remember(key) { mutableStateOf(false) }
            val weight_left = remember { mutableStateOf(1) }
            val weight_right = remember { mutableStateOf(1) }

            // 随机左右留白，延迟后淡入卡片
            LaunchedEffect(key) {
                visible.value = false
                // The left spacer weight is drawn from 2..10 and the right one from 1..10 via
                // nextIntClosure. For example, left 2 and right 8 split the leftover width 2:8, so
                // the card sits toward the left.
                weight_left.value = RANDOM.nextIntClosure(2, 10)
                weight_right.value = RANDOM.nextIntClosure(1, 10)
                // Each card waits a random 100 to 700 ms before fading in over 2000 ms, so cards
                // in a list appear one after another.
                delay(RANDOM.nextIntClosure(100, 700).toLong())
                visible.value = true
            }

            // 播放事件音效
            LaunchedEffect(Unit) {
                // Only the card at index 0 plays the step sound, so a list of cards plays it once.
                // The effect is keyed on Unit, so it does not run again when the event changes.
                if (index == 0) {
                    SoundManager.playSoundEffect(SoundEffect.Step)
                }
            }

            Spacer(Modifier.weight(weight_left.value.toFloat()))
            AnimatedVisibility(
                visible = visible.value,
                enter = fadeIn(animationSpec = tween(2000)),
                exit = fadeOut()
            ) {
                InnerCard(CardSize.Small, event)
            }
            Spacer(Modifier.weight(weight_right.value.toFloat()))
        } else {
            // The medium card size is fixed here; the cardSize parameter only sets the height of
            // EventDesc.
            InnerCard(CardSize.Medium, event)
            EventDesc(Modifier.weight(1f).height(cardSize.height), event)
        }
    }
}
