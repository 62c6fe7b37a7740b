/*
 * Shows a centered tappable panel while the shared panelOpen text is non-empty, and hides it again
 * by clearing that text to an empty string, either after a timeout or when the panel is tapped.
 */
package screen.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.button.EffectButton
import kotlinx.coroutines.delay
import app.state2.UiStateHolder

@Composable
fun GameSnackBar(
    paddingValues: PaddingValues = PaddingValues(0.dp, 0.dp)
) {
    val text = UiStateHolder.panelOpen.value
    if (text.isNotEmpty()) {
        // Clears the message automatically after a short delay
        LaunchedEffect(text) {
            // Keyed on text, so a new non-empty message cancels the running 1600 ms wait and
            // starts a fresh one instead of clearing early.
            delay(1600L)
            UiStateHolder.panelOpen.value = ""
        }
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
            EffectButton(onClick = { UiStateHolder.panelOpen.value = "" }, content = GameSnackBarSingletons.instance.content)
        }
    }
}
