/*
 * Lays out a pre-battle screen as one column: the enemy row read from SharedHolder.instance.roles,
 * a caller-supplied slot for the player's arranged cards, a start button, and a row of the
 * player's cards read from BattleCardStats.battleAllyMap. Both rows draw from that shared state
 * rather than from parameters. Clicking a placed card calls BattleCardStats.moveAllyToPosition
 * with -1. Clicking an empty slot stores a SelectAllyData in UiStateHolder.selectAllyData,
 * carrying capacity, the allow filter and the start callback. The Boolean that start returns is
 * ignored by the button.
 */
package pvp.ui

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
import app.logic.BattleCardStats
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Ally
import screen.ally.AllyCardsRow
import screen.ally.SelectAllyData
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton

/**
 * 界面上方是敌方，下方是玩家的可出战卡牌
 */
@Composable
fun PvpPrepareBattleLayout(
    allow: (Ally) -> Boolean = { true },
    capacity: Int = 8,
    battleLayoutContent: @Composable ColumnScope.() -> Unit = { },
    start: () -> Boolean,
) {
    // SpaceEvenly splits leftover height equally around the children, so the fixed spacers add to
    // those gaps rather than replace them.
    Column(
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //显示敌方
        BattleArenaLayout.enemiesRow(SharedHolder.instance.roles)

        Spacer(modifier = Modifier.size(AppDimens.getDimen80()))

        //显示我方卡牌布局内容
        Column(
            modifier = Modifier.align(Alignment.End)
                .graphicsLayer { translationX = AppDimens.getBattleContentOffsetX().toPx() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The caller's content runs in this inner column's ColumnScope. The graphicsLayer
            // translationX moves only where it is drawn, not where it is measured or placed, so
            // the surrounding layout keeps its original width and position.
            battleLayoutContent()
        }
        //显示开始战斗按钮
        GameButton(
            text = stringResource(R.string.start_battle),
            buttonColor = ButtonColor.Orange,
            size = ButtonSize.Big,
            onClick = {
                start()
            },
        )

        // The same fixed gap as above the player's cards keeps the button apart from the card row
        // below.
        Spacer(modifier = Modifier.size(AppDimens.getDimen80()))

        //显示我方所有卡牌
        AllyCardsRow(
            modifier = Modifier.fillMaxWidth(),
            allies = BattleCardStats.battleAllyMap,
            count = capacity,
            showName = true,
            highlight = true,
            onAllyClick = {
                BattleCardStats.moveAllyToPosition(it, -1)
            },
            emptyClick = {
                UiStateHolder.selectAllyData.value = SelectAllyData(
                    capacity,
                    false,
                    false,
                    filter = allow,
                    start = { start() },
                )
            },
        )
    }
}
