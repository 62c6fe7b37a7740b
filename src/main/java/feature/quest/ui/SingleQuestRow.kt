/*
 * Draws one quest as a fixed-height row: a stretched frame image behind a column holding the
 * description with optional progress, then a row of award icons and a claim button. The button
 * label and enabled state come from QuestManager, VipManager and the quest's opened flag. A click
 * goes to claimAward, which launches on the main dispatcher in the app-wide scope and checks
 * completion first, then the opened flag. It shows a toast, or it claims through QuestManager and
 * only then calls refresh.
 */
package feature.quest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.quest.QuestManager
import app.reward.VipManager
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import screen.common.ItemSize
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Award
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SingleQuest(quest: Quest, refresh: () -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
        .height(AppDimens.dimen120)
    // The image is declared first, so it sits underneath the column and fills the whole box behind
    // the text.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(R.drawable.common_frame_long),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )
        Column(
            modifier = Modifier.padding(
                horizontal = AppDimens.dimen16,
                vertical = AppDimens.dimen10
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val progressText = QuestManager.getTaskProgressText(quest)
            // If getTaskProgressText returns "3/5", a desc of "Win battles" is shown as "Win
            // battles（3/5）". An empty progress text adds nothing.
            val progressSuffix = if (progressText.isNotEmpty()) "（$progressText）" else ""
            val descText = quest.desc + progressSuffix

            // Only the desc length is measured, not the suffix. An 11-character desc keeps h2 even
            // when a long progress suffix follows it, while 12 or more characters switch to h3.
            val style = if (quest.desc.length >= 12) MaterialTheme.typography.h3
            else MaterialTheme.typography.h2
            Text(text = descText, style = style)

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.size(AppDimens.dimen10))

                // The same award object is shown as icons here and is later passed to claimAward,
                // so what is displayed is what gets claimed.
                val award = quest.toAward()
                showAwardList(
                    award = award, clickables = defaultStyle.copy(
                        showName = false,
                        itemSize = ItemSize.Medium,
                        noFrameForItem = true
                     ), hPadding = AppDimens.dimen0, vPadding = AppDimens.dimen0
                )

                // The weighted spacer takes up the leftover width, which pushes the button to the
                // right end of the row.
                Spacer(Modifier.weight(1f))

                // This value is read during composition and captured by the click lambda, so a
                // click uses the state from the last composition.
                val isCompleted = QuestManager.isTaskCompleted(quest)
                // Order matters here: a claimed quest always shows the already-got label, even
                // when the VIP flag is on and the quest is a daily task.
                val btnText = when {
                    quest.opened -> stringResource(R.string.already_got)
                    VipManager.isEffect37Unlocked && quest.isDailyTask -> stringResource(
                        R.string.double_gain
                    )

                    else -> stringResource(R.string.gain_award)
                }

                // The button is enabled only for a completed, unclaimed quest. claimAward still
                // checks both conditions again.
                GameButton(
                    text = btnText,
                    size = ButtonSize.Medium,
                    onClick = { claimAward(isCompleted, quest, award, refresh) },
                    buttonColor = ButtonColor.Orange,
                    enabled = isCompleted && !quest.opened
                )
            }
        }
    }
}


private fun claimAward(isCompleted: Boolean, quest: Quest, award: Award, refresh: () -> Unit) {
    // The branches run on the main dispatcher, so publishStatus and refresh are called from the
    // main thread.
    GameApp.globalScope.launch(Dispatchers.Main) {
        when {
            !isCompleted -> {
                publishStatus(GameApp.instance.getWrapString(R.string.quest_not_done_toast))
            }

            // The opened flag is read when the coroutine runs, not when the button was drawn.
            quest.opened -> {
                publishStatus(GameApp.instance.getWrapString(R.string.award_got_toast))
            }

            else -> {
                QuestManager.claimTaskReward(quest, award)
                // refresh runs only after claimTaskReward returns; it is not called on either
                // toast path.
                refresh()
            }
        }
    }
}
