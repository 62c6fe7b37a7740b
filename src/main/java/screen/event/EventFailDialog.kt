/*
 * Shows a failure panel for the event held in a shared state, grants that event's award once when
 * the panel appears, and clears the state when the player leaves. EventFailDialog takes the award
 * from EventManager's state for the event, plays a sound and grants the award in a launched
 * effect, then shows the title, lose text and award list. Both the dismiss callback and the button
 * go through dismissEvent, which nulls the state before running the event with false.
 */
package screen.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.pool.RewardManager
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.GameCore
import com.pelsalio.core.model.Event
import com.pelsalio.core.music.SoundEffect
import event.EventManager
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun EventFailDialog(show: MutableState<Event?>) {
    val event = show.value
    // Once dismissEvent sets show.value to null, the next recomposition returns here and the panel
    // disappears.
    if (event == null) return

    val eventState = EventManager.getEventState(event)
    // remember keeps the award from the first composition, so the list shown and the award granted
    // stay the same object across recompositions.
    val award = remember { eventState.getAward(event) }

    // Keyed on Unit, the effect runs once each time the dialog enters composition, so
    // recomposition does not replay the sound or grant the award again.
    LaunchedEffect(Unit) {
        GameCore.instance.onBattleEffect(SoundEffect.EventFail)
        RewardManager.grantAward(award)
    }

    PanelDialog(onDismiss = {
        dismissEvent(show, event)
    }, buttons = {
        GameButton(
            text = stringResource(R.string.see_you_again),
            buttonColor = ButtonColor.Orange,
            onClick = { dismissEvent(show, event) },
            size = ButtonSize.Medium
        )
    }) {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = AppDimens.dimen10),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.year_end, event.name),
                color = Color.Black, style = MaterialTheme.typography.h1
            )
            Spacer(Modifier.size(AppDimens.dimen10))
            Text(
                text = event.loseText,
                color = Color.Black, style = MaterialTheme.typography.h3
            )
            Spacer(Modifier.size(AppDimens.dimen10))

            // When the award is empty, no list is drawn under the lose text.
            if (!award.isEmpty()) {
                showAwardList(
                    Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    award,
                    clickables = defaultStyle.copy(textColor = Color.Black)
                )
            }
        }
    }
}

/** Closes the dialog only once and applies the event on the main dispatcher. */
internal fun dismissEvent(show: MutableState<Event?>, event: Event) {
    // Both onDismiss and the button call this, and the null check turns the second call into a
    // no-op.
    if (show.value != null) {
        show.value = null
        // The launch goes to GameApp.globalScope rather than a scope owned by this composable,
        // which leaves composition once show is nulled.
        GameApp.globalScope.launch(Dispatchers.Main) {
            EventManager.runEvent(event, false)
        }
    }
}
