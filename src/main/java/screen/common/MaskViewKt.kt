/*
 * Draws a fixed-width frame for a ButtonSize, with a shaded band along its bottom and centred text
 * over it. The text's style is chosen from its length and content. The band is declared before the
 * text, so the text is drawn on top of it. getTextStyle supplies the size-based style for short or
 * numeric labels.
 */
package screen.common

import app.theme.AppDimens
import app.theme.ColorPalette
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default padding is the gap between frameSize and contentSize divided by 2.4; for example,
 * frameSize 60dp and contentSize 36dp give 10dp on every side.
 */
@Composable
fun MaskView(
    modifier: Modifier,
    text: String,
    itemSize: ButtonSize,
    padding: Dp = (itemSize.frameSize - itemSize.contentSize) / 2.4f
) {

    Box(
        modifier = modifier
            .width(itemSize.frameSize)
            .padding(padding), contentAlignment = Alignment.Center
    ) {
        // The band fills the bottom 1/3.5 of the frame, and only its lower corners are rounded.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(itemSize.frameSize / 3.5f)
                .clip(
                    RoundedCornerShape(
                        0.dp,
                        0.dp,
                        AppDimens.getDimen4(),
                        AppDimens.getDimen4()
                    )
                )
                .background(ColorPalette.getColorSlot04())
        )
        // Texts longer than 7 characters get body1. So do non-numeric texts of length 3 or more,
        // unless they start with a sign. For example, "abc" gets body1 but "+12" and "7" get the
        // size style.
        val selectedStyle = when {
            text.length > 7 -> MaterialTheme.typography.body1
            text.length >= 3 -> {
                when {
                    text.startsWith("+") -> itemSize.getTextStyle()
                    text.startsWith("-") -> itemSize.getTextStyle()
                    text.toIntOrNull() == null -> MaterialTheme.typography.body1
                    else -> itemSize.getTextStyle()
                }
            }
            else -> itemSize.getTextStyle()
        }
        // With softWrap off and Clip overflow, a line that is too wide is cut at the edge rather
        // than wrapped.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 2,
            style = selectedStyle // Use selected text style here
        )
    }
}
