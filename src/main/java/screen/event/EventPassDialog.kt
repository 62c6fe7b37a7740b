/*
 * Shows the end-of-event dialog for whichever Event sits in the passed MutableState, and hands
 * control back when the player closes it. The composable builds the win Award once and plays the
 * win sound. It then lists the title, the win text, the award, an optional skill hint and, for
 * events where isFirstAgeZero holds, an extra ally pool. Both the dismiss callback and the button
 * route through onPassConfirmed, which clears the state, advances the guide counter at steps 3 and
 * 6, then grants the award and runs the event on the main dispatcher.
 */
package screen.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.battle.SharedHolder
import app.coroutines.GuideIcon
import app.coroutines.GuidePointAndText
import app.effect.ForeverGif
import app.effect.PrefixKeys
import app.panel.PanelState
import app.pool.RewardManager
import app.quality.getEventIndex
import app.theme.allySpacing
import app.theme.awardSpacing
import app.theme.dialogPadding
import app.theme.dimen200
import app.theme.gifWidth
import app.theme.guideOffset
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.eventGainSkillPools
import com.pelsalio.core.model.toAward
import com.pelsalio.core.music.SoundEffect
import event.EventManager
import event.isFirstAgeZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog

@Composable
fun showEventPassDialog(show: MutableState<Event?>) {
    // A null state renders nothing, so setting show.value to null is how the dialog closes.
    show.value?.let { event ->
        val eventHandler = EventManager.getEventState(event)
        // remember keeps one Award while this block stays composed, so recompositions do not
        // rebuild it and the value later granted in onPassConfirmed is the same one listed on
        // screen; showQuestion is forced off in the copy.
        val award = remember {
            eventHandler.buildAward(event).copy(showQuestion = false)
        }
        // Keyed on Unit, the sound plays once when the dialog enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            GameCore.instance.onBattleEffect(SoundEffect.EventWin)
        }
        // Dismissing from outside and pressing the button both call onPassConfirmed, so closing
        // has the same result either way.
        PanelDialog(
            onDismiss = { onPassConfirmed(show, award, event) },
            buttons = {
                GameButton(
                    text = stringResource(R.string.see_you_again),
                    size = ButtonSize.Medium,
                    buttonColor = ButtonColor.Orange
                ) {
                    onPassConfirmed(show, award, event)
                }
            },
            content = {
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = dialogPadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.year_end, event.name),
                        color = Color.Black,
                        style = MaterialTheme.typography.h1
                    )
                    Spacer(Modifier.size(dialogPadding))
                    Text(
                        text = event.winText,
                        Modifier.fillMaxWidth(),
                        color = Color.Black,
                        style = MaterialTheme.typography.h3
                    )
                    Spacer(Modifier.size(dialogPadding))
                    // The award heading and list are skipped entirely when the built award is
                    // empty.
                    if (!award.isEmpty()) {
                        Text(
                            stringResource(R.string.next_turn_award),
                            Modifier.fillMaxWidth(),
                            color = Color.Black,
                            style = MaterialTheme.typography.h3
                        )
                        showAwardList(
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            award,
                            Arrangement.Absolute.spacedBy(awardSpacing),
                            defaultStyle.copy(textColor = Color.Black),
                            dimen200
                        )
                    }
                    if (eventGainSkillPools.contains(event.winReward.first()) && award.skills.size < 2) {
                        // 胜利奖励来自技能池且获得的技能少于2个时提示
                        Text(
                            stringResource(R.string.skill_not_able_to_learn3),
                            color = Color.Black,
                            style = MaterialTheme.typography.h2
                        )
                    }
                    // When isFirstAgeZero holds for the event, an extra ally list is drawn below;
                    // it is only displayed here and is not part of the award passed to
                    // onPassConfirmed.
                    if (event.isFirstAgeZero()) {
                        Text(
                            stringResource(R.string.group_allies),
                            Modifier.fillMaxWidth(),
                            color = Color.Black,
                            style = MaterialTheme.typography.h3
                        )
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The pool id is 9900 plus the event index, so an index of 3 looks up
                            // pool 9903; the local award declared next shadows the outer one only
                            // inside this Column.
                            val eventIndex = 9900 + event.getEventIndex()
                            val award = SharedHolder.instance.core.getPoolById(eventIndex).toAward()
                            showAwardList(
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                award,
                                Arrangement.Absolute.spacedBy(allySpacing),
                                defaultStyle.copy(textColor = Color.Black),
                                dimen200
                            )
                        }
                    }
                }
                if (PanelState.count.intValue == 3) {
                    // Guide overlays appear only while PanelState.count is 3 or 6, pinned to the
                    // bottom centre and shifted down by guideOffset through graphicsLayer, which
                    // moves the drawing without changing layout.
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .graphicsLayer { translationY = guideOffset.toPx() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        val text = stringResource(R.string.guide4)
                        GuidePointAndText(text, GuideIcon.NO_HAND)
                    }
                } else if (PanelState.count.intValue == 6) {
                    // The step-6 overlay matches the step-3 one except for its text.
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .graphicsLayer { translationY = guideOffset.toPx() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        val text = stringResource(R.string.guide7)
                        GuidePointAndText(text, GuideIcon.NO_HAND)
                    }
                }
                ForeverGif(
                    Modifier.width(gifWidth),
                    PrefixKeys.specialPrefix.gif,
                    PrefixKeys.specialPrefix.count,
                )
            }
        )
    }
}

private fun onPassConfirmed(show: MutableState<Event?>, award: Award, event: Event) {
    // The null check makes a repeated call a no-op: the first call clears show.value, so a later
    // button press or dismiss finds null and grants nothing a second time.
    show.value?.let {
        show.value = null
        // At guide steps 3 and 6 the counter moves to 4 or 7 and the panel flag is set to true;
        // any other count leaves both untouched.
        if (listOf(3, 6).contains(PanelState.count.intValue)) {
            PanelState.count.intValue++
            PanelState.panel.value = true
        }
        // Granting and running the event happen in one coroutine on the main dispatcher, in that
        // order, so runEvent(event, true) starts only after grantAward returns, and the dialog is
        // already closed by then.
        GameApp.globalScope.launch(Dispatchers.Main) {
            RewardManager.grantAward(award)
            EventManager.runEvent(event, true)
        }
    }
}
