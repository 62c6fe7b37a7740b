/*
 * Maps a ButtonSize to a MaterialTheme typography style; reading the theme means it can only be
 * called from composable code.
 */
package screen.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun ButtonSize.getTextStyle():TextStyle = when (this) {
    ButtonSize.Small -> MaterialTheme.typography.h5

    ButtonSize.Medium -> MaterialTheme.typography.h5

    // MediumPlus gets body1 rather than h5, so text size does not grow in step with button size.
    ButtonSize.MediumPlus -> MaterialTheme.typography.body1

    ButtonSize.LargeMinus -> MaterialTheme.typography.h5

    ButtonSize.Large -> MaterialTheme.typography.h4

    ButtonSize.LargePlus -> MaterialTheme.typography.h3

    else -> MaterialTheme.typography.h2
}
