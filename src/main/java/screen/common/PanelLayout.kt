/*
 * Builds the framed panel used by screens, with an optional close button. PanelLayout sizes itself
 * from a PanelSize and draws three layers in order: the stretched background image, then the
 * caller's content inset from the frame, then the CloseButton when requested. Later layers draw on
 * top, so the button overlaps both the frame and the content. CloseButton gets its accessibility
 * label from the app-wide string lookup.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import ui.button.EffectButton

@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    // The semantics block does not merge child semantics, and it sets the spoken label from the
    // function reference rather than from the "X" text.
    EffectButton(
        modifier = modifier
            .semantics(false, ::closeContentDescription)
            .size(AppDimens.Dimen60),
        onClick = onClick,
    ) {
        Text(
            text = "X",
            color = Color(0xFF87683E),
        )
    }
}

/**
 * Reads the label through GameApp.instance, so the app object must exist whenever semantics are
 * built.
 */
private fun closeContentDescription(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = GameApp.instance.getWrapString(R.string.close)
}

@Composable
fun PanelLayout(
    modifier: Modifier = Modifier,
    size: PanelSize,
    showCloseButton: Boolean = false,
    onClose: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // The inset is one eighteenth of each panel dimension. For example, a 360 by 540 panel gives
    // 20 horizontal and 30 vertical padding, which keeps content inside the drawn frame.
    EffectButton(
        modifier = modifier.size(size.width, size.height),
        content = {
            Image(
                painter = painterResource(size.backgroundRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = size.width * 0x1 / 18,
                        vertical = size.height * 0x1 / 18
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }

            if (showCloseButton) {
                // Alignment.TopEnd works here because the content lambda runs in a BoxScope, which
                // puts the button at the panel's top-right corner before the shift.
                CloseButton(
                    modifier = Modifier.align(Alignment.TopEnd)
                        // Shift the button outward past the panel's top-right corner
                        .graphicsLayer {
                            // graphicsLayer moves only the drawing, not the layout. A positive X
                            // moves the button right by Dimen32, converted to pixels with the
                            // layer's density.
                            translationX = +AppDimens.Dimen32.toPx()
                            // A negative Y moves it up by the same amount, so the button sits
                            // diagonally outside the corner.
                            translationY = -AppDimens.Dimen32.toPx()
                        },
                    onClick = { onClose() },
                )
            }
        },
    )

}
