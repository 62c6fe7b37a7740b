/*
 * Draws a tab label: a tab background filling the Box, a centred one-line bold title, and an
 * optional red badge in the top-end corner. The selected flag switches both the background image
 * and the text colour, and the title length picks the text style.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.pelsalio.chuanqirensheng.AppResources

import app.theme.AppDimens
import app.theme.ColorPalette

@Composable
fun showTag(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean = true,
    showBadge: Boolean = false,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // fillMaxSize with FillWidth stretches the background to the tag's width, so the caller's
        // modifier sets the tag size.
        Image(
            painter = painterResource(if (selected) AppResources.drawable.common_tab1 else AppResources.drawable.common_tab2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )

        // Longer titles use the smaller heading style
        val textStyle = if (title.length >= 4) {
            // A title of four or more characters, such as "abcd", gets h4. A three-character title
            // such as "abc" gets h3.
            MaterialTheme.typography.h4
        } else {
            MaterialTheme.typography.h3
        }
        // softWrap false with Visible overflow keeps the title on one line, and a long title draws
        // past the tab edges instead of being ellipsized.
        Text(
            text = title,
            color = if (selected) Color.White else ColorPalette.getColorSlot34(),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            style = textStyle
        )

        if (showBadge) {
            Image(
                painter = painterResource(AppResources.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(AppDimens.getDimen20())
                    .run {
                        // translationX moves the badge right by dimen5 after layout, past the
                        // Box's end edge, without changing the measured size. clip = false keeps
                        // the layer from clipping the badge to its own bounds.
                        graphicsLayer {
                            translationX = AppDimens.getDimen5().toPx()
                            clip = false
                        }
                    }
            )
        }
    }
}
