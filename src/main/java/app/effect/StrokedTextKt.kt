/*
 * Draws outlined text by stacking two Text layers with the same string in a centered Box. The
 * first layer draws the glyph outlines as a stroke in strokeColor, and the second draws the filled
 * glyphs in color on top. Both layers use the caller's style, so their size and font match.
 */
package app.effect

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun StrokedText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.White,
    style: TextStyle,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 4f,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = strokeColor,
            textAlign = TextAlign.Center,
            style = style.copy(
                drawStyle = Stroke(
                    width = strokeWidth, miter = strokeWidth
                )
            )
        )
        // Because this layer is drawn last, it covers the inner half of the stroke, leaving only
        // the outer edge visible as an outline.
        Text(text = text, color = color, textAlign = TextAlign.Center, style = style)
    }
}
