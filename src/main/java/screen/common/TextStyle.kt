/*
 * Maps each card size to a Material typography style, with bigger cards getting larger headings;
 * Tiny and Small share h4.
 */
package screen.common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun CardSize.getTextStyle(): TextStyle = when (this) {
    CardSize.Tiny -> MaterialTheme.typography.h4
    CardSize.Small -> MaterialTheme.typography.h4
    CardSize.Medium -> MaterialTheme.typography.h3
    CardSize.Large -> MaterialTheme.typography.h2
    CardSize.Huge -> MaterialTheme.typography.h1
}
