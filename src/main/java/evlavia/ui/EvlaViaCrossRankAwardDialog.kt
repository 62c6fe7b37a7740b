/*
 * Provides a panel dialog whose visibility is driven by a shared boolean state, plus a composable
 * that shows one quest as a centered name above a row of its awards. The caller owns the state:
 * the dialog composes only while it is true, and dismissing writes false back through it, so the
 * dialog leaves on the next recomposition. The award item converts the quest with toAward and
 * shows the awards with counts but without names.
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

import com.pelsalio.core.model.Quest
import com.pelsalio.core.model.toAward

import app.theme.AppDimens
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import screen.common.ItemSize
import ui.dialog.PanelDialog

@Composable
fun EvlaViaCrossRankAwardDialog(show: MutableState<Boolean>) {
    // When the state is false nothing is composed, so no dialog is created.
    if (show.value) {
        PanelDialog(
            onDismiss = { hideDialog(show) },
        ) {
        }
    }
}

/**
 * Writes through the caller's MutableState, so whoever opened the dialog also sees it closed.
 */
private fun hideDialog(holder: MutableState<Boolean>) {
    holder.value = false
}

@Composable
internal fun EvlaViaCrossRankAwardItem(info: Quest) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = AppDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Black text keeps the name readable on the panel regardless of the theme's content color.
        Text(
            text = info.name,
            style = MaterialTheme.typography.h2,
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(AppDimens.mediumPadding))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The default style is copied and only these fields are overridden, so other style
            // settings stay as defaultStyle has them.
            showAwardList(
                award = info.toAward(),
                clickables = defaultStyle.copy(
                    showName = false,
                    itemSize = ItemSize.Medium,
                    showNum = true,
                    textColor = Color.Black,
                ),
                hPadding = AppDimens.mediumPadding,
                vPadding = AppDimens.mediumPadding,
            )
        }
    }
}
