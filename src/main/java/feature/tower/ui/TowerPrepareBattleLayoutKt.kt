/*
 * Lays out the tower battle-preparation screen from top to bottom: the enemy row, caller content
 * shifted to the right, a start button, and the party's ally card row. Enemies come from
 * SharedHolder.instance.roles and allies from PartyState.battleAllyMap, both global state that the
 * layout only reads. The start button calls start directly. Tapping an empty card slot instead
 * writes a SelectAllyData carrying the same capacity, filter and start into
 * UiStateHolder.selectAllyData. Tapping an ally passes it to PartyState.moveAllyToPosition with
 * position -1.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import com.pelsalio.chuanqirensheng.R
import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.dimen46
import app.theme.dimen80
import screen.ally.AllyCardsRow
import screen.ally.SelectAllyData
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import com.pelsalio.core.model.Ally

/**
 * By default, filter accepts every ally and capacity is 8. The capacity value sets both the number
 * of card slots and the capacity in the selection data.
 */
@Composable
fun TowerPrepareBattleLayout(
    filter: (Ally) -> Boolean = { allowAll(it) },
    capacity: Int = 8,
    content: @Composable ColumnScope.() -> Unit = {},
    start: () -> Boolean
) {
    Column(verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.CenterHorizontally) {
        BattleArenaLayout.enemiesRow(SharedHolder.instance.roles)
        Spacer(Modifier.size(dimen80))
        Column(
            modifier = Modifier.align(Alignment.End).graphicsLayer {
                shiftHorizontally()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
        GameButton(
            text = stringResource(R.string.start_battle),
            size = ButtonSize.Big,
            buttonColor = ButtonColor.Orange,
            onClick = { runAction(start) }
        )
        Spacer(Modifier.size(dimen80))
        AllyCardsRow(
            modifier = Modifier.fillMaxWidth(),
            allies = PartyState.battleAllyMap,
            count = capacity,
            showName = true,
            highlight = true,
            onAllyClick = { onAllyClicked(it) },
            emptyClick = { showConfirmDialog(capacity, filter, start) }
        )
    }
}

private fun allowAll(it: Ally) = true

private fun showConfirmDialog(
    capacity: Int,
    filter: (Ally) -> Boolean,
    start: () -> Boolean
) {
    // Each empty-slot tap replaces any SelectAllyData already held. needMaster and needGod are
    // always false on this screen.
    UiStateHolder.selectAllyData.value = SelectAllyData(
        capacity = capacity,
        needMaster = false,
        needGod = false,
        filter = filter,
        start = { start() }
    )
}

private fun runAction(action: () -> Boolean) {
    // The Boolean returned by start is ignored here.
    action()
}

private fun onAllyClicked(it: Ally) = PartyState.moveAllyToPosition(it, -1)

private fun GraphicsLayerScope.shiftHorizontally() {
    // The translation is applied in the graphics layer, so the content column moves right by
    // dimen46 in pixels when drawn, but its layout position and size stay the same.
    translationX = dimen46.toPx()
}
