/*
 * Renders an event screen with a dialog layer, a typewriter-style speech box and up to two answer
 * buttons. EventLayout holds the dialog list, the current index and the answer-row flag as
 * remembered state, and shows the event content through an animated visibility toggle.
 * MeetingDialogView reports each tap through a callback, and EventLayout uses it to advance, to
 * show the answer row, or to finish. On the last dialog it clears the list, may launch the event
 * through EventManager, and reveals the content. OneMeetingRow draws one answer button, and its
 * tap moves the index forward.
 */
package screen.event

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.device.RaceInfo
import app.setting.SettingRow
import app.setting.items as settingItems
import app.theme.DesignTokens.AppDimens

import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Dialog
import com.pelsalio.core.model.Event
import com.pelsalio.core.music.SoundEffect

import event.EventManager
import event.isFullPlay

import screen.common.UserImageView

import ui.button.EffectButton

@Composable
fun EventLayout(
    event: Event,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Starts empty, so while it stays empty neither the speech box nor the answer row is drawn.
    val dialogs = remember { mutableStateListOf<Dialog>() }
    val currentDialogIndex = remember { mutableIntStateOf(0) }
    val isShowAnswerRow = remember { mutableStateOf(false) }
    // Its isSuccess value is only read when a type 2 or 3 event finishes its dialogs.
    val eventHandler = EventManager.getEventState(event)

    // Dialog type 1 keeps the content hidden until the dialogs are done
    val visible = remember(event.id) {
        // Keyed on event.id, so switching to a different event resets the flag. Any type other
        // than 1 starts visible.
        mutableStateOf(
            event.dialogType != 1
        )
    }
    AnimatedVisibility(
        visible = visible.value,
        enter = expandHorizontally(),
        exit = shrinkHorizontally()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
            // The settings row appears only when a current event exists and that event is not full
            // play.
            EventManager.currentEvent.value?.takeUnless { it.isFullPlay() }?.also {
                SettingRow(
                    modifier = Modifier.padding(
                        start = 0.dp, top = 0.dp, end = 0.dp, bottom = AppDimens.getDimen4()
                    ),
                    settingItems = settingItems
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // getOrNull keeps an index past the end, or an empty list, from throwing; it simply draws
        // no speech box.
        dialogs.getOrNull(currentDialogIndex.intValue)?.let { dialog ->
            MeetingDialogView(
                dialog = dialog,
                callback = {
                    when {
                        // The last dialog always takes this branch, even if it offers answers.
                        // With 3 dialogs, index 2 >= 2 finishes, so the answer row only ever
                        // appears for earlier dialogs.
                        currentDialogIndex.intValue >= dialogs.size - 1 -> {
                            dialogs.clear()
                            if (event.dialogType == 2 || event.dialogType == 3) {
                                // Only dialog types 2 and 3 launch the event here. Type 1 only
                                // becomes visible.
                                EventManager.launchEvent(event, eventHandler.isSuccess.value)
                            }
                            visible.value = true
                        }
                        // The text "0" marks a dialog with no answers, so a tap just moves on.
                        dialog.answer1 == "0" -> {
                            currentDialogIndex.intValue += 1
                        }
                        else -> {
                            isShowAnswerRow.value = true
                        }
                    }
                }
            )
        }
        // With an empty list getOrNull yields null, and null != "0" is true. That is why the inner
        // isNotEmpty check is needed before indexing.
        if (dialogs.getOrNull(currentDialogIndex.intValue)?.answer1 != "0" && isShowAnswerRow.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
            ) {
                if (dialogs.isNotEmpty()) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Spacer(modifier = Modifier.size(AppDimens.getDimen230()))

                        // Both answer buttons advance by exactly one dialog and hide the row. The
                        // index passed to the lambda is not used, and the index stays in range
                        // because this row never shows for the last dialog.
                        OneMeetingRow(1, dialogs[currentDialogIndex.intValue]) {
                            currentDialogIndex.intValue += 1
                            isShowAnswerRow.value = false
                        }
                        Spacer(modifier = Modifier.size(AppDimens.getDimen46()))
                        OneMeetingRow(2, dialogs[currentDialogIndex.intValue]) {
                            currentDialogIndex.intValue += 1
                            isShowAnswerRow.value = false
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MeetingDialogView(
    dialog: Dialog,
    callback: () -> Unit
) {
    val target = dialog.desc
    // Keyed on the text, so each new dialog resets this to empty before the effect below runs.
    val lastDialog = remember(target) {
        mutableStateOf("")
    }
    // While lastDialog is empty the target is 0 with a zero duration, so the reveal snaps back to
    // no characters. Once the effect sets it, the count tweens to the full length over 1500 ms. A
    // 30-character line gains about one character every 50 ms.
    val length = animateIntAsState(
        targetValue = if (lastDialog.value.isNotEmpty()) {
            target.length
        } else 0,
        animationSpec = TweenSpec(durationMillis = if (lastDialog.value.isNotEmpty()) 1500 else 0, delay = 0),
        label = ""
    )

    // Runs once per distinct text: it plays the dialog sound, then starts the reveal by setting
    // lastDialog.
    LaunchedEffect(target) {
        GameCore.instance.onBattleEffect(SoundEffect.DuringDialog)
        lastDialog.value = target
    }
    // A tap anywhere on the full-size button calls the callback, even while the text is still
    // revealing.
    EffectButton(
        modifier = Modifier.fillMaxSize(),
        onClick = { callback() }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = AppDimens.getDimen4(), vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // "0" means no NPC picture, and the race picture is used instead. The name falls back
            // to the race name the same way.
            val roleImage = dialog.npcPic.takeUnless { it == "0" }
                ?: RaceInfo.instance.getRacePic()
            val npcName = dialog.npcName.takeUnless { it == "0" }
                ?: RaceInfo.instance.getRaceName()
            UserImageView(
                image = roleImage,
                name = npcName
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.getDimen140Alt()),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(AppResources.drawable.common_frame_long),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(AppDimens.getDimen19()),
                    style = MaterialTheme.typography.h2,
                    text = target.take(length.value),
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(AppDimens.getDimen26()),
                    text = ">>> ${stringResource(AppResources.string.continue_text)}",
                    style = MaterialTheme.typography.h3
                )
            }

            Spacer(modifier = Modifier.size(AppDimens.getDimen26()))
        }
    }
}

@Composable
fun OneMeetingRow(
    answerIndex: Int,
    dialog: Dialog,
    doAnswer: (Int) -> Unit
) {
    // Any index other than 1 selects answer2.
    val desc = if (answerIndex == 1) {
        dialog.answer1
    } else dialog.answer2
    // An answer text of "0" means the option is absent, so nothing is drawn for it.
    if (desc == "0") {
        return
    }
    Box(
        modifier = Modifier.size(width = AppDimens.getDimen400Alt3(), height = AppDimens.getDimen80Alt3()),
        contentAlignment = Alignment.Center
    ) {
        EffectButton(onClick = {
            doAnswer.invoke(answerIndex)
        }) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(AppResources.drawable.common_frame3),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = AppDimens.getDimen10(), vertical = 0.dp),
                text = desc,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )
        }
    }
}
