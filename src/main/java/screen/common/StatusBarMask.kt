/*
 * Paints a full-width strip exactly as tall as the top inset of the system bars, filled with a
 * top-to-bottom gradient between two palette colors.
 */
package screen.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.theme.ColorPalette

@Composable
fun StatusBarMask() {
    // The height comes from the current window insets, so where the system bars leave no top inset
    // the strip has zero height and draws nothing.
    Box(Modifier.height(WindowInsets.systemBars.asPaddingValues().calculateTopPadding()).fillMaxWidth().background(Brush.verticalGradient(listOf(ColorPalette.getColorSlot04(), ColorPalette.getColorSlot06()))))
}
