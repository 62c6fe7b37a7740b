/*
 * Shows a dialog with the full text of one ending, driven by a `MutableState<Ending?>`: a non-null
 * value opens it and setting null closes it. Dismissing only clears the state. Pressing Delete
 * removes the ending from `EndingRecords` and then clears the state. The share layout is added to
 * the button area only when the `has_google_service` resource is false.
 */
package app.ending2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.ending.Ending
import app.ending.EndingRecords
import app.share.ShareEndingLayout
import app.theme.AppDimens
import ui.button.GameButton
import ui.dialog.PanelDialog
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp

@Composable
internal fun EndingDetailDialog(show: MutableState<Ending?>) {
    // When the state holds null, nothing is composed, so the dialog is hidden.
    show.value?.let { ending ->
        PanelDialog(
            onDismiss = { dismissDialog(show) },
            buttons = {
                // Share content is only shown in builds without Google services
                if (!GameApp.instance.resources.getBoolean(AppResources.bool.has_google_service)) {
                    ShareEndingLayout(ending = ending)
                }
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.dimen10),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
                // The text scrolls on its own, so a long ending does not push the Delete button
                // off the panel.
                Text(
                    text = ending.endingText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(state = rememberScrollState()),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
                // Takes the leftover height, so the Delete button sits near the bottom whatever
                // the text length.
                Spacer(modifier = Modifier.weight(1f))
                // The `ending` captured by `let` stays available to remove after the state is
                // cleared; clearing the state afterwards closes the dialog.
                GameButton(
                    text = stringResource(AppResources.string.delete),
                    onClick = {
                        EndingRecords.removeEnding(ending)
                        show.value = null
                    }
                )
                Spacer(modifier = Modifier.size(AppDimens.dimen10))
            }
        }
    }
}

/**
 * Dismissing closes the dialog without changing the stored endings.
 */
private fun dismissDialog(show: MutableState<Ending?>) {
    show.value = null
}
