/*
 * Shows a preview of the monthly draw pool, driven by a nullable Award state that the caller
 * holds. Assigning an Award opens the dialog and lists that award. Both dismissing and the confirm
 * button set the state back to null, which hides the dialog on the next recomposition.
 */
package melmezo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.award.ui.defaultStyle
import app.award.ui.showAwardList
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.Award
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

@Composable
fun PoolDialog(show: MutableState<Award?>) {
    // Returning early on null means nothing is composed until the caller assigns an Award.
    val award = show.value ?: return
    PanelDialog(onDismiss = { clearAward(show) }, buttons = {
        val confirmText = stringResource(R.string.confirm)
        GameButton(
            text = confirmText,
            buttonColor = ButtonColor.Orange,
            onClick = { clearAward(show) }
        )
    }, content = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.monthly_draw_pool_preview),
                style = MaterialTheme.typography.h1, color = Color.Black,
            )
            Spacer(Modifier.size(AppDimens.getDimen10()))
            // This inner column scrolls on its own, so a long award list stays inside the panel
            // while the title above it stays fixed.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Items are spaced by the getDimen222 gap, and the default style is copied only to
                // force black text.
                showAwardList(
                    award = award, horizontalArr = Arrangement.spacedBy(AppDimens.getDimen222()),
                    clickables = defaultStyle.copy(textColor = Color.Black)
                )
            }
        }
    })
}

/**
 * Both close paths share this helper, so dismiss and confirm reset the state the same way.
 */
private fun clearAward(state: MutableState<Award?>) {
    state.value = null
}
