/*
 * Shows dialog content centered over a full-screen area whose click closes it. When the dialog
 * leaves the composition, RefreshOnDispose clears the upgrade effect state and bumps
 * refreshCounter.
 */
package ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.effect.FullScreenEffect.DialogUpgradeEffect
import screen.common.GameSnackBar

// Incremented every time an empty dialog leaves the composition.
val refreshCounter: MutableIntState = mutableIntStateOf(0)

@Composable
internal fun EmptyDialog(onClose: () -> Unit = {}, content: @Composable BoxScope.() -> Unit) {
    // Keyed on Unit so it runs once on entry; the returned object's dispose runs on exit.
    DisposableEffect(Unit) {
        RefreshOnDispose()
    }
    CloseHintDialog(onClose = onClose) {
        Box(
            modifier = Modifier.fillMaxSize().clickable(onClick = {
                onClose()
            }),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
        // Placed after the Box so it draws above the content.
        DialogUpgradeEffect(Modifier.align(Alignment.Center))
        GameSnackBar()
    }
}
