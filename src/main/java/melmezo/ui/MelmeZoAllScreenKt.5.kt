package melmezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import award.MelmeZoManager
import app.effect.StrokedText
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Quest
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.PanelDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MonthlyRankRewardDialog(
    show: MutableState<Boolean>,
    onClaim: () -> Unit
) {
    // quest alone decides whether claiming is possible, while openableQuest only picks the button
    // label and the status message.
    val quest = findUnclaimedQuest()
    val openableQuest = findOpenableQuest()
    val canClaim = quest != null

    // Function to handle claiming reward
    fun onClaimClick() {
        // When nothing can be claimed, a status message is shown and onClaim is never called.
        if (canClaim) {
            // Launch on the main dispatcher
            GameApp.globalScope.launch(Dispatchers.Main) {
                onClaim()
            }
        } else {
            // An active draw is checked first, so its message wins even if openableQuest is
            // already opened.
            val text = if (MelmeZoManager.isDrawActive()) {
                GameApp.instance.getWrapString(R.string.monthly_draw_event_not_ended)
            } else if (openableQuest != null && openableQuest.opened) {
                GameApp.instance.getWrapString(R.string.award_got_toast)
            } else {
                GameApp.instance.getWrapString(R.string.no_claimable_award)
            }
            publishStatus(text)
        }
    }

    PanelDialog(
        onDismiss = remember(show) { { show.value = false } },
        buttons = {
            GameButton(
                text = if (openableQuest?.opened == true) {
                    stringResource(R.string.already_got)
                } else {
                    stringResource(R.string.gain_award_short)
                },
                size = ButtonSize.Medium,
                buttonColor = ButtonColor.Orange,
                enabled = canClaim,
                onClick = remember(canClaim, openableQuest, onClaim) {
                    { onClaimClick() }
                }
            )
        },
        content = {
            // Scrollable content for reward display
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                drawScreen()
                Spacer(modifier = Modifier.size(DesignTokens.titleGap()))

                // Gets null when there is no unclaimed quest.
                showRedDot(quest?.id)

                Spacer(modifier = Modifier.size(DesignTokens.bottomGap()))
            }
        }
    )
}

@Composable
fun MelmeZoEmptyHint() {
    // Checks run in order: an unlocked current activity wins over an active draw, and both the
    // active and the no-activity cases show the same text.
    val text = when {
        MelmeZoManager.isCurrentActivityUnlocked() -> stringResource(R.string.monthly_draw_settlement_hint)
        MelmeZoManager.isDrawActive() -> stringResource(R.string.monthly_draw_no_activity)
        MelmeZoManager.lastActivity() != null -> stringResource(R.string.monthly_draw_ended)
        else -> stringResource(R.string.monthly_draw_no_activity)
    }

    StrokedText(
        text = text,
        color = Color.White,
        style = MaterialTheme.typography.h3,
    )
}
