/*
 * Draws a label as a frame image stretched to an IconSize, with up to two lines of text and an
 * optional icon at its start. TextLabel builds one content block and either puts it in a centered
 * Box or hands it to EffectButton when a click handler is given. When no textStyle is passed,
 * getTextStyle picks the typography from the size.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.pelsalio.chuanqirensheng.R
import app.theme.DesignTokens
import ui.button.EffectButton

@Composable
fun TextLabel(
    modifier: Modifier = Modifier,
    size: IconSize = IconSize.Large,
    text: String,
    offsetX: Dp = DesignTokens.AppDimens.dimen0,
    flipped: Boolean = false,
    iconRes: Int? = null,
    align: Alignment = Alignment.CenterStart,
    textStyle: TextStyle? = null,
    textAlign: TextAlign = TextAlign.Start,
    onClick: (() -> Unit)? = null
) {
    val content: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = modifier
                .size(size.width(), size.height())
                .graphicsLayer {
                    // Mirrors the whole frame; the Text applies a second 180-degree rotation, so
                    // its glyphs end up reading normally inside a flipped frame.
                    rotationY = if (flipped) 180f else 0f
                },
            contentAlignment = align
        ) {
            Image(
                painter = painterResource(R.drawable.shop_name_frame),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // With CenterStart alignment, start padding is width/6 with an icon and width/8
            // without, so a 120dp-wide label insets text 20dp or 15dp; other alignments get
            // dimen0.
            Text(
                // Literal "\n" sequences in the text become line breaks
                text = text.replace("\\n", "\n"),
                modifier = Modifier.padding(
                    start = if (align == Alignment.CenterStart) size.width() / (if (iconRes != null) 6 else 8) else DesignTokens.AppDimens.dimen0,
                ).graphicsLayer {
                    translationX = offsetX.toPx()
                    // Lifts the text by dimen3 and then shifts it sideways by offsetX, after
                    // padding has been applied.
                    translationY = -DesignTokens.AppDimens.dimen3.toPx()
                    rotationY = if (flipped) 180f else 0f
                },
                style = textStyle ?: size.getTextStyle(),
                textAlign = textAlign,
                maxLines = 2,
            )
            // The icon is drawn after the text, so it sits on top at the start edge, sized to
            // height divided by 1.3.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterStart)
                        .size(size.height() / 1.3f),
                )
            }
        }
    }

    // Without a handler the label is not clickable and gets no button effect.
    if (onClick == null) {
        Box(contentAlignment = Alignment.Center) {
            content()
        }
    } else {
        EffectButton(onClick = { onClick() }, content = content)
    }
}

/**
 * Medium2 and Small share h4; any IconSize not listed falls back to h1.
 */
@Composable
fun IconSize.getTextStyle() = when (this) {
    IconSize.Large -> MaterialTheme.typography.h2
    IconSize.Medium -> MaterialTheme.typography.h3
    IconSize.Medium2 -> MaterialTheme.typography.h4
    IconSize.Small -> MaterialTheme.typography.h4
    else -> MaterialTheme.typography.h1
}
