/*
 * Shows a reward dialog while a caller-owned boolean state is true, and renders one quest as its
 * name above a row of its rewards. The dialog never opens itself: the caller sets the flag to
 * true, and dismissing sets it back to false, which removes the dialog on the next recomposition.
 */
package evlavia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.theme.DesignTokens
import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.toAward
import screen.common.ItemSize
import ui.dialog.PanelDialog

/**
 * 弹出领奖对话框
 */
@Composable
fun AwardDialog(show: MutableState<Boolean>) {
    // The dialog exists only while the flag is true, and the dismiss callback clears that same
    // state.
    if (show.value) {
        // The panel body comes from the lambda that EvlaViaRankAwardSingletons supplies.
        PanelDialog(onDismiss = { show.value = false }, content = EvlaViaRankAwardSingletons.contentLambda)
    }
}

/**
 * Lays out one quest as a full-width, top-aligned column whose children are centered horizontally.
 */
@Composable
internal fun AwardItem(quest: Quest) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            vertical = DesignTokens.AppDimens.dimen10
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {
        Text(quest.name, color = Color.Black, textAlign = TextAlign.Center, style = MaterialTheme.typography.h2)
        // Keeps the title apart from the reward row by the same spacing used for the column's
        // vertical padding.
        Spacer(modifier = Modifier.height(DesignTokens.AppDimens.dimen10))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // The quest is converted with toAward, and the reward row shows quantities but no
            // names, using medium items and black text.
            showAwardList(
                award = quest.toAward(),
                clickables = defaultStyle.copy(
                    showName = false,
                    itemSize = ItemSize.Medium,
                    showNum = true,
                    textColor = Color.Black
                ),
                vPadding = DesignTokens.AppDimens.dimen10,
                hPadding = DesignTokens.AppDimens.dimen10
            )
        }

    }
}
