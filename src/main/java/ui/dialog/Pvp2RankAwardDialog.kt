/*
 * Shows a modal panel of rank-award quests only while a caller-owned MutableState<Boolean> flag is
 * true. showDialog reads the flag and draws nothing when it is false. Otherwise it passes
 * Pvp2RankAwardSingletons.rankAwardContent to PanelDialog, with a dismiss callback that routes
 * through dismissDialog to clear the flag. rankAwardItem draws one Quest as a centred title above
 * a centred row of its awards, and renderRankAwardItem forwards to it.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.theme.DesignTokens.AppDimens
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.toAward
import screen.common.ButtonSize

object Pvp2RankAwardDialog {
    @Composable
    fun showDialog(show: MutableState<Boolean>) {
        // Reading show.value subscribes this composable to the flag, so clearing it removes the
        // panel on the next recomposition.
        if (show.value.not()) return
        // The panel lists this mode's rank-award quests from the task pool.
        PanelDialog(onDismiss = { dismissDialog(show) }, content = Pvp2RankAwardSingletons.rankAwardContent)
    }

    fun dismissDialog(state: MutableState<Boolean>) {
        state.value = false
    }

    @Composable
    fun rankAwardItem(
        quest: Quest
    ) {
        // Full-width column with dimen10 above and below each item, so neighbouring items end up
        // dimen10 + dimen10 apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimens.dimen10),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = quest.name, color = Color.Black, textAlign = TextAlign.Center, style = MaterialTheme.typography.h2
            )
            // Puts dimen10 of space between the title and the award row.
            Spacer(Modifier.height(AppDimens.dimen10))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Copies defaultStyle and changes only four fields: names are hidden, quantities
                // are shown, icons are Medium and text is black. Every other style field stays at
                // its default.
                showAwardList(
                    award = quest.toAward(), clickables = defaultStyle.copy(
                        showName = false,
                        itemSize = ButtonSize.Medium,
                        showNum = true,
                        textColor = Color.Black
                    ),
                    vPadding = AppDimens.dimen10,
                    hPadding = AppDimens.dimen10
                )
            }
        }
    }

    /**
     * Expression-bodied alias that passes the quest through to rankAwardItem unchanged.
     */
    @Composable
    fun renderRankAwardItem(item: Quest) = rankAwardItem(item)
}
