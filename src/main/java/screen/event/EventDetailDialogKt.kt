/*
 * Shows a modal event detail dialog driven by a MutableState<Event?>: a null value draws nothing,
 * and setting it to null closes the dialog. The body lists the event name, start text, an optional
 * next-turn reward area and optional conditions. The select button and, at PanelState.count 5, the
 * dismiss gesture both go through applyEventChoice. That function clears the dialog and starts
 * EventManager.tryTriggerEvent on the main dispatcher, then updates PanelState for some counter
 * values.
 */
package screen.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import app.coroutines.GuideIcon
import app.coroutines.GuidePointAndText
import app.panel.PanelState
import app.pool.AwardHelper
import app.theme.padding10
import app.theme.padding300
import app.theme.padding6
import app.theme.padding8
import event.EventConditionLayout
import event.EventManager
import event.EventUtils
import event.isEventAvailable
import screen.common.ButtonSize
import ui.dialog.PanelDialog
import ui.button.ButtonColor
import ui.button.GameButton
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.daoZeiZhiJiaPoolIds
import com.pelsalio.core.model.feiQiKuangJingPoolIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checked by AwardRewardContent to decide whether to draw the random equip placeholder; it holds
 * 31 consecutive ids from 1003778 to 1003808, and contains scans the list.
 */
val eventIds =
    listOf(
        1003778,
        1003779,
        1003780,
        1003781,
        1003782,
        1003783,
        1003784,
        1003785,
        1003786,
        1003787,
        1003788,
        1003789,
        1003790,
        1003791,
        1003792,
        1003793,
        1003794,
        1003795,
        1003796,
        1003797,
        1003798,
        1003799,
        1003800,
        1003801,
        1003802,
        1003803,
        1003804,
        1003805,
        1003806,
        1003807,
        1003808
    )

/**
 * Called on every recomposition with the shared show state, and the dialog stays open for as long
 * as show.value is non-null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EventDetailDialog(show: MutableState<Event?>) {
    // Nothing is composed while show is null, so the rest of the function can use a non-null
    // event.
    val event = show.value ?: return
    val content =
        remember {
            // remember has no key, so the award is built once when the dialog enters composition
            // and reused on later recompositions.
            AwardHelper.toEventAward(event, true)
        }
    // A dismiss gesture is not a plain close; onPanelConfirm decides between closing and
    // triggering the event.
    PanelDialog(
        onDismiss = {
            onPanelConfirm(event, show)
        },
        buttons = {
            if (PanelState.count.intValue != 5) {
                // The cancel button is hidden when PanelState.count is 5, leaving select as the
                // only button.
                GameButton(
                    text = stringResource(R.string.cancel),
                    onClick = {
                        if (show.value != null) {
                            show.value = null
                        }
                    }
                )
            }
            Box(contentAlignment = Alignment.Center) {
                // Recomputed on each recomposition; the same value both enables the button and is
                // passed as dismissFirst, so an enabled click always clears show before the event
                // is triggered.
                val enable = isEventAvailable(event, false)
                GameButton(
                    text = stringResource(R.string.do_select),
                    enabled = enable,
                    buttonColor = ButtonColor.Orange,
                ) {
                    applyEventChoice(event, show, enable)
                }
            }
        }
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = padding10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = event.name,
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1,
            )
            Spacer(Modifier.size(padding8))

            Text(
                text = event.startText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = MaterialTheme.typography.h3,
            )

            // The reward area needs a non-zero first winReward that is in neither
            // feiQiKuangJingPoolIds nor daoZeiZhiJiaPoolIds, and first() needs winReward to be
            // non-empty.
            if (event.winReward.first() != 0 && !feiQiKuangJingPoolIds.contains(event.winReward.first()) && !daoZeiZhiJiaPoolIds.contains(event.winReward.first())) {
                Spacer(Modifier.size(padding6))
                Text(
                    text = stringResource(R.string.next_turn_award),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )

                // Visible overflow lets every reward item be laid out instead of cutting off the
                // rows past the first.
                FlowRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                    overflow = FlowRowOverflow.Visible
                ) {
                    // run gives EventRewardRow the FlowRowScope receiver it is declared on.
                    AwardRewardContent(content, event).run {
                        EventRewardRow()
                    }
                }
            }

            // A condition of 0 means no condition section is drawn.
            if (event.condition != 0) {
                Spacer(Modifier.size(padding10))
                // The title switches to event_condition2 when the condition award has a titleLevel
                // above 0.
                val titleId =
                    if (AwardHelper.getConditionAward(event).titleLevel > 0) {
                        R.string.event_condition2
                    } else {
                        R.string.event_condition
                    }
                Text(
                    text = stringResource(titleId),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3,
                )
                EventConditionLayout(
                    modifier = Modifier.align(Alignment.Start),
                    event = event,
                    itemSize = ButtonSize.Small,
                    textColor = Color.Black,
                )
            }

            // When PanelState.count is 5, a guide pointer with guide6 text is drawn, and the
            // weighted Spacer pushes it to the bottom of the Column.
            if (PanelState.count.intValue == 5) {
                Spacer(Modifier.weight(1f))
                // graphicsLayer moves the guide by padding300 at draw time only, so it does not
                // change the Column's measured layout; toPx works because the block runs with a
                // density.
                Box(modifier = Modifier.graphicsLayer { translationY = padding300.toPx() }, contentAlignment = Alignment.TopStart) {
                    GuidePointAndText(
                        text = stringResource(R.string.guide6),
                        align = GuideIcon.RIGHT_HAND,
                        offsetX = -padding10,
                    )
                }
            }
        }
    }
}

/**
 * At count 5 closing the dialog still triggers the event with dismissFirst true; otherwise it only
 * clears show.
 */
private fun onPanelConfirm(
    event: Event,
    show: MutableState<Event?>,
) {
    if (PanelState.count.intValue == 5) {
        applyEventChoice(event, show, true)
    } else {
        show.value = null
    }
}

/**
 * Triggers the event once for an open dialog; with dismissFirst false, this function leaves show
 * unchanged.
 */
fun applyEventChoice(
    event: Event,
    show: MutableState<Event?>,
    dismissFirst: Boolean,
) {
    // Returns early after the dialog is already closed, so a second click or dismiss cannot
    // trigger the event again.
    if (show.value == null) {
        return
    }
    if (dismissFirst) {
        show.value = null
    }

    // The work runs in GameApp.globalScope rather than a composition scope, so it keeps running
    // after the dialog leaves composition.
    GameApp.globalScope.launch(Dispatchers.Main) {
        EventManager.tryTriggerEvent(event)
        // The counter is checked after tryTriggerEvent returns, and a value of 5 moves to 6, so
        // later opens show the cancel button and no guide.
        if (PanelState.count.intValue == 5) {
            PanelState.count.intValue = 6
        } else if (PanelState.count.intValue == 10 && EventUtils.isFullPlay(event)) {
            // Only when the counter is 10 and EventUtils.isFullPlay(event) holds does this set
            // PanelState.visible to true.
            PanelState.visible.value = true
        }
    }
}
