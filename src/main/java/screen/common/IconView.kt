/*
 * Draws a clickable icon slot inside EffectButton, made of an optional picture, an optional frame
 * drawn at the size's frame dimensions, and an optional label. All sizing and text styling come
 * from one ButtonSize value, so callers usually pick only the size and drawable ids.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import ui.button.EffectButton
import com.pelsalio.chuanqirensheng.R
import app.theme.AppDimens

/**
 * The default corner radius scales with the icon: an iconSize of 60.dp would give
 * RoundedCornerShape(5.dp); passing null for icon or frame simply leaves that layer out.
 */
@Composable
fun IconView(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    frame: Int? = R.drawable.item_frame_new,
    size: ButtonSize = ButtonSize.LargePlus,
    zIndex: Float = 0f,
    padding: Dp = AppDimens.dimen0,
    shape: RoundedCornerShape = RoundedCornerShape(size.iconSize / 12),
    text: String? = null,
    showText: Boolean = true,
    contentScale: ContentScale = ContentScale.Crop,
    onClick: () -> Unit = { },
) {
    EffectButton(modifier, onClick = onClick) {
        icon?.let {
            // Modifiers apply in order: the fixed size comes first, so padding shrinks the picture
            // inside that box, and clipping then rounds the already padded area.
            Image(
                painterResource(icon),
                contentDescription = text,
                modifier = Modifier.zIndex(zIndex)
                    .size(size.iconSize)
                    .padding(padding)
                    .clip(shape),
                contentScale = contentScale
            )
        }

        // Emitted after the icon; the icon's zIndex parameter can lift it above siblings such as
        // this frame.
        frame?.let {
            Image(
                painterResource(frame),
                contentDescription = null,
                modifier = Modifier.size(size.frameSize)
            )
        }
        // The same text also serves as the icon's contentDescription, so showText = false hides
        // the label but keeps it for accessibility.
        text?.let {
            if (showText) {
                Text(text, color = Color.Black, style = size.getTextStyle())
            }
        }
    }
}
