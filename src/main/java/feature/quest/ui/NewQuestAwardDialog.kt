/*
 * Shows the rewards of one new-player mission, chosen by the index held in a shared MutableState,
 * and lets the player claim them once all of that mission's tasks are done. Each recomposition
 * re-reads task completion from QuestManager and the claimed flag from MissionRewards to set the
 * button's label and enabled state. A click checks the same two flags again, posts a status
 * message when a check fails, and otherwise starts the claim and closes the dialog by writing -1
 * back.
 */
package feature.quest.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.pool.getMissionAward
import app.quest.QuestManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quest.MissionRewards
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

@Composable
fun NewQuestAwardDialog(show: MutableState<Int>) {
    // A negative index means the dialog is hidden
    val index = show.value
    if (index >= 0) {
        val mission = MissionRewards.missionAt(index)
        val award = mission.getMissionAward()
        // The closing lambda is keyed on the state object, so recompositions reuse it rather than
        // building a new one.
        val onBack = remember(show) { { show.value = -1 } }
        val bottomContent: @Composable RowScope.() -> Unit = {
            val isAllCompleted = QuestManager.getSortedNewTasks(index).all { it.done }
            val isClaimed = MissionRewards.isClaimed(index)
            GameButton(
                text = if (isClaimed) stringResource(R.string.already_got) else stringResource(R.string.gain_award),
                enabled = !isClaimed && isAllCompleted,
                buttonColor = ButtonColor.Orange,
                onClick = remember(isAllCompleted, isClaimed, mission, show) {
                    {
                        // The branch order sets which message wins: a mission that is both
                        // unfinished and already claimed reports the not-done message.
                        when {
                            !isAllCompleted -> publishStatus(
                                GameApp.instance
                                    .getWrapString(R.string.quest_not_done_toast)
                            )

                            isClaimed -> publishStatus(
                                GameApp.instance.getWrapString(R.string.already_got)
                            )

                            else -> {
                                // The claim is launched in the app-wide scope, so it keeps running
                                // after the dialog leaves composition.
                                GameApp.globalScope.launch(Dispatchers.Main) {
                                    MissionRewards.claimReward(mission)
                                }
                                // The dialog closes right away and does not wait for the launched
                                // claim to finish.
                                show.value = -1
                            }
                        }
                    }
                }
            )
        }

        PanelDialog(onBack, buttons = bottomContent) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.new_task_award),
                    Modifier,
                    color = Color.Black,
                    style = MaterialTheme.typography.h1
                )
                Spacer(Modifier.size(AppDimens.dimen10))
                // This copies the default award style and changes only its text colour to black,
                // matching the title on the panel.
                val style = defaultStyle.copy(textColor = Color.Black)
                showAwardList(
                    award = award,
                    clickables = style,
                )
            }
        }
    }
}
