/*
 * Builds the pre-battle screen as one centred column: the enemy row read from the shared battle
 * holder, a caller-supplied content block, a start button, and the party's ally card row. The
 * caller's start callback is reached two ways: directly from the button, and through the ally
 * selection request raised when an empty card slot is tapped. Party members live in PartyState and
 * selection requests in UiStateHolder, so this layout only reads and writes those shared holders.
 */
package evlavia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.logic.PartyState
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import screen.ally.AllyCardsRow
import screen.ally.SelectAllyData
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton

// prepare battle ui layout for boss
@Composable
fun EvlaViaPrepareBattleLayout(
    filter: (Ally) -> Boolean = { true },
    capacity: Int = 8,
    content: @Composable ColumnScope.() -> Unit = {},
    start: () -> Boolean,
) {
    Column(
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BattleArenaLayout.enemiesRow(
            enemies = SharedHolder.instance.roles
        )
        Spacer(Modifier.size(AppDimens.dimen80))

        // This column is aligned to the parent's end, then shifted right by dimen46 at draw time;
        // graphicsLayer translation moves only the drawing, not the measured layout, so
        // neighbouring rows keep their place.
        Column(
            modifier = Modifier
                .align(Alignment.End)
                .graphicsLayer {
                    translationX = AppDimens.dimen46.toPx()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }

        Spacer(Modifier.size(AppDimens.dimen80))
        // The Boolean returned by start is ignored here; the button only invokes it.
        GameButton(
            onClick = {
                start()
            },
            size = ButtonSize.Big,
            buttonColor = ButtonColor.Orange,
            text = stringResource(R.string.start_battle),
        )
        Spacer(Modifier.size(AppDimens.dimen80))

        // capacity sets the number of card slots and is also copied into the selection request.
        // Tapping a placed ally moves it to position -1 in PartyState. filter is not applied to
        // this row; it is only handed to that request, along with a wrapper around start.
        AllyCardsRow(
            modifier = Modifier.fillMaxWidth(),
            allies = PartyState.battleAllyMap,
            count = capacity,
            showName = true,
            highlight = true,
            onAllyClick = { ally ->
                PartyState.moveAllyToPosition(ally, -1)
            },
            emptyClick = {
                UiStateHolder.selectAllyData.value = SelectAllyData(
                    capacity = capacity,
                    needMaster = false,
                    needGod = false,
                    filter = filter,
                    start = {
                        start()
                    }
                )
            }
        )


    }

}
