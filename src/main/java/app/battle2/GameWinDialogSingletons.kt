/*
 * Supplies the button row for the win dialog: two buttons that set shared UiStateHolder flags to
 * true, opening the statistics view or the battle report. The flags are the same ones the lose
 * dialog sets, so both dialogs lead to the same views.
 */
package app.battle2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import ui.button.ButtonColor
import ui.button.GameButton

internal object GameWinDialogSingletons {
    /**
     * Because this lambda runs in a RowScope, the statistic button comes first and the battle
     * report button sits to its right.
     */
    val winDialogContent: @Composable RowScope.() -> Unit = {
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

    private fun onBattleReportClick() {
        UiStateHolder.showBattleReport.value = true
    }
}
