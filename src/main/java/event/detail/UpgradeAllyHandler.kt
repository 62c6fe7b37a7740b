/*
 * Offers the player one living ally to upgrade as an event reward. prepare refills the observable
 * awards list with one Award per eligible ally, in shuffled order. Layout shows each award as a
 * "current->upgraded" name and sends a tap to onAwardClick, or shows a quit button when the list
 * is empty. Both paths share the done flag, so only the first click acts, and both end in
 * EventManager.showEventByType(event, true). prepare has to run before Layout so that awards holds
 * the current candidates.
 */
package event.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.logic.PartyState
import app.quality.GameUiHelper
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Event
import com.pelsalio.core.util.RANDOM
import event.EventHandler
import event.EventManager
import screen.common.IconSize
import screen.common.TextLabel
import ui.button.GameButton

class UpgradeAllyHandler(
    val showAwards: Boolean = true,
    val awardCount: Int = 5
) : EventHandler() {
    /**
     * This is a snapshot-state list, so Compose recomposes when prepare clears and refills it.
     */
    private val awards = mutableStateListOf<Award>()

    /**
     * GraphicsLayerScope is a Density, so toPx turns dimen42 into the pixel offset that shifts the
     * title sideways.
     */
    private fun GraphicsLayerScope.applyTranslation() {
        this.translationX = AppDimens.dimen42.toPx()
    }

    /**
     * The done guard ignores any award or quit tap after the first one, so selectAward runs at
     * most once per prepare. The index comes from EventAward3To1Layout and points into awards.
     */
    private fun onAwardClick(event: Event,index: Int) {
        if (!done.value) {
            done.value = true
            val eventState = EventManager.getEventState(event)
            eventState.selectAward(awards[index])
            EventManager.showEventByType(event, true)

        }
    }

    /**
     * Quitting records no award and closes the event through the same call as a selection.
     */
    private fun onQuitClick(event: Event) {
        if (!done.value) {
            done.value = true
            EventManager.showEventByType(event, true)
        }
    }

    @Composable
    override fun Layout(event: Event) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextLabel(
                modifier = Modifier.graphicsLayer { applyTranslation() },
                size = IconSize.Huge,
                text = GameUiHelper.getSkillName(event.play)
            )
            EventAward3To1Layout(
                awards = awards,
                itemContent = { index ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                            // prepare builds every award with exactly one ally, so first() is that
                            // ally. The result of upgrade() is used here only to show the target's
                            // name.
                            val allies = awards[index].upgradeAllies.first()
                            val target = allies.upgrade()
                            Text(
                                text = "${allies.getName()}->${target.getName()}",
                                color = ColorPalette.colorSlot14,
                                style = MaterialTheme.typography.h6
                            )
                    }
                },
                onIndexSelect = { index ->
                    onAwardClick(event,index)
                }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen30Alt2))
            // The quit button appears only when no ally qualified, so with any candidate present
            // the player has to pick one.
            if (awards.isEmpty()) {
                GameButton(
                    text = stringResource(R.string.quit),
                    onClick = {
                        onQuitClick(event)
                    }
                )
            }
        }
    }

    override fun getPoolSize(): Int {
        return awardCount
    }

    override fun isEnabled(): Boolean {
        return showAwards
    }


    /**
     * done is reset so the next click is accepted again. isSuccess is set to true before the
     * candidates are rebuilt.
     */
    override fun prepare(event: Event) {
        done.value = false
        isSuccess.value = true
        awards.clear()
        val sortedAllies = PartyState.sortedAllies.filter { !it.isDead }
        // Dead allies and allies whose up is 0 are dropped. For example, three living allies with
        // up values 2, 0 and 1 give two awards in random order.
        val filterAllies = sortedAllies.filter { it.up !=0 }.shuffled(RANDOM)
        awards.addAll(filterAllies.map { Award(upgradeAllies = listOf(it)) })
    }
}
