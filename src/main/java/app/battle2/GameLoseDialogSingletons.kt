/*
 * Supplies the button row for the lose dialog: two buttons that only set shared flags in
 * UiStateHolder to true, one for the statistics view and one for the battle report. Whatever
 * observes those flags does the actual showing.
 */
package app.battle2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import ui.button.ButtonColor
import ui.button.GameButton

internal object GameLoseDialogSingletons {
    /**
     * Because this lambda runs in a RowScope, the two buttons sit side by side in the order they
     * are declared.
     */
    val loseDialogContent: @Composable RowScope.() -> Unit = {
        GameButton(
            text = stringResource(R.string.statistic),
            buttonColor = ButtonColor.Blue,
            onClick = {
                onStatisticClick()
                return@GameButton
            }
        )
        GameButton(
            text = stringResource(R.string.battle_report),
            buttonColor = ButtonColor.Orange,
            onClick = {
                onBattleReportClick()
                return@GameButton
            }
        )
    }

    private fun onStatisticClick() {
        UiStateHolder.showStatistic.value = true
    }

    /**
     * Unlike the statistic handler, this handler can be called from outside the object.
     */
    fun onBattleReportClick() {
        UiStateHolder.showBattleReport.value = true
    }
}
