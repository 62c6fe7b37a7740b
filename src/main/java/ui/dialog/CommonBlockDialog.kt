/*
 * Shows a blocking panel dialog with a single heading-styled text whenever the shared state holds
 * a string, and shows nothing while it holds null. The caller owns that state: setting a string
 * opens the dialog, and only setting it back to null closes it, because the dismiss callback here
 * does nothing.
 */
package ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import app.theme.DesignTokens.AppDimens

@Composable
fun CommonBlockDialog(content: MutableState<String?>) {
    // Reading the state's value here makes the dialog appear or vanish on recomposition whenever
    // the state changes.
    if (content.value != null) {
        PanelDialog(
            onDismiss = {

            },
            false,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.contentPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(AppDimens.contentPadding))
                // The empty-string fallback only satisfies the type, since this branch runs after
                // a non-null check.
                Text(text = content.value?:"", color = Color.Black, style = MaterialTheme.typography.h2)
            }
        }
    }
}
