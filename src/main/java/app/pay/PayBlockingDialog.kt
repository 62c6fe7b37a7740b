/*
 * Shows a blocking panel whenever a nullable string state holds a value, with a confirming label
 * above that string. The dismiss handler does nothing, so the panel cannot be closed from outside.
 * The only way to close it from inside is a delayed cancel button that resets the state to null.
 */
package app.pay

import app.theme.getDimen14
import app.theme.getDimen222
import ui.button.GameButton
import ui.dialog.PanelDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.pelsalio.chuanqirensheng.R

import kotlinx.coroutines.delay

@Composable
fun PayBlockDialog(state: MutableState<String?>) {
    if (state.value != null) {
        // This flag and the effect below sit inside the null check, so they leave composition when
        // the state clears, and a reopened dialog starts hidden again with a fresh timer.
        val showContent = remember { mutableStateOf(false) }

        // The cancel button only appears after 20 seconds of waiting
        LaunchedEffect(Unit) {
            // The delay is in milliseconds, and LaunchedEffect cancels it if the dialog leaves
            // composition first.
            delay(20000)
            showContent.value = true
        }

        PanelDialog(
            onDismiss = { noOp() },
            buttons = {
                if (showContent.value) {
                    GameButton(text = stringResource(R.string.cancel)) { clearState(state) }
                }
            },
            content = { orderConfirmingContent(state) }
        )
    }
}

@Composable
private fun orderConfirmingContent(state: MutableState<String?>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = getDimen222()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(getDimen14()))

        Text(
            text = stringResource(R.string.order_confirming),
            color = Color.Black,
            style = MaterialTheme.typography.h2
        )
        Spacer(modifier = Modifier.size(getDimen222()))
        Text(
            text = state.value ?: "",
            color = Color.Black,
            style = MaterialTheme.typography.h2
        )
    }
}

private fun clearState(state: MutableState<String?>) {
    // Setting null fails the outer check, which removes the dialog along with any pending timer.
    state.value = null
}

private fun noOp() = Unit
