/*
 * Shows a pending cloud save held in a nullable state and, after a short wait, applies it through
 * the application instance and clears the state. Everything renders only while that value is
 * non-null, so setting it to null is what closes the dialog. With debug settings enabled, the
 * state is cleared at once and nothing is shown. When the force-win debug flag is set, the wait
 * grows to five seconds and the user can cancel or dismiss the dialog.
 */
package saver.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.zenvadex.ZenvaDexApi
import app.zenvadex.GameSaver
import app.codec.TimeUtils
import app.debug.DebugFlagStore
import app.debug.DebugSettings
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.delay
import ui.button.ButtonColor
import ui.button.GameButton
import ui.dialog.PanelDialog

@Composable
fun UseCloudSaverDialog(cloudSaverDialog: MutableState<GameSaver?>) {
    // Writing null during composition triggers a recomposition, and on that pass the null value
    // skips the dialog entirely.
    if (DebugSettings.enabled) {
        cloudSaverDialog.value = null
        return
    }
    cloudSaverDialog.value?.let {
        // Keyed on Unit, this effect starts once when the dialog enters composition. If the state
        // is cleared first, for example by cancel, the dialog leaves composition and the coroutine
        // is cancelled, so the save is never applied.
        LaunchedEffect(Unit) {
            if (DebugFlagStore.forceWin) {
                delay(5000)
            } else {
                delay(1000)
            }
            // Applies the save captured when the effect started, then clears the state to close
            // the dialog.
            val gameApp = GameApp.instance
            gameApp.useThisZenvaDex(it, false)
            cloudSaverDialog.value = null
        }

        PanelDialog(
            onDismiss = {
                if (DebugFlagStore.forceWin) {
                    cloudSaverDialog.value = null
                }
            }, buttons = {
                if (DebugFlagStore.forceWin) {
                    GameButton(text = stringResource(R.string.cancel), buttonColor = ButtonColor.Orange) {
                        cloudSaverDialog.value = null
                    }
                }
                GameButton(text = stringResource(R.string.use)) {

                }
            }
        ) {
            Column(
                modifier = Modifier.padding(horizontal = AppDimens.dimen26)
                    .padding(bottom = AppDimens.dimen48),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.user_cloud_save_title), color = Color.Black, style = MaterialTheme.typography.h1)
                Spacer(Modifier.size(AppDimens.dimen26))
                // The rounded panel stacks the upload-time label above the save's timestamp,
                // formatted by TimeUtils.
                Column(
                    modifier = Modifier.clip(RoundedCornerShape(AppDimens.dimen4)).background(ColorPalette.colorSlot04).padding(AppDimens.dimen10),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.save_upload_time),
                        style = MaterialTheme.typography.h3
                    )
                    Text(
                        text = TimeUtils.formatTime(it.timestamp),
                        style = MaterialTheme.typography.h3
                    )

                }
                Spacer(Modifier.size(AppDimens.dimen10))
            }
        }
    }
}
