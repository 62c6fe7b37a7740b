/*
 * Draws a card-sized frame image as a blurred drop shadow behind the caller's content, then lays
 * the content in a card-sized box on top. Both layers take their width, height and blur radius
 * from the same CardSize, so the shadow and content stay matched in size. Below API 31 only the
 * content layer is drawn.
 */
package app.effect

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.pelsalio.chuanqirensheng.R
import screen.common.CardSize

@Composable
fun ShadowedView(
    modifier: Modifier = Modifier,
    cardSize: CardSize,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Blurred frame drawn behind the content as a shadow; blur needs API 31+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Box(
                Modifier.offset {
                    // Shifts the shadow 6.4dp left and 2.6dp down, rounded to whole pixels for the
                    // current screen density.
                    IntOffset(-Dp(6.4f).roundToPx(), Dp(2.6f).roundToPx())
                }.blur(cardSize.blurRadius(), BlurredEdgeTreatment.Unbounded),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.main_frame_1),
                    contentDescription = null,
                    modifier = Modifier.size(cardSize.width(), cardSize.height()),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        Box(
            Modifier.size(cardSize.width(), cardSize.height()).offset {
                // Moves the content 4dp right and 2dp up, the opposite direction from the shadow's
                // offset on both axes.
                IntOffset(Dp(4f).roundToPx(), -Dp(2f).roundToPx())
            }.align(Alignment.Center),
            contentAlignment = BiasAlignment(0.04f, -0.02f)
        ) {
            content()
        }
    }
}
