/*
 * Plays a drawable frame sequence in an endless loop by animating a float and mapping its rounded
 * value to a frame number. The image is shifted down by offsetY dp and enlarged by 1.33.
 */
package app.effect

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.codec.getDrawableIdByName
import app.theme.AppDimens
import kotlin.math.roundToInt

@Composable
fun ForeverGif(
    modifier: Modifier,
    resource: String,
    frames: Int,
    offsetY: Float = AppDimens.getDimen0().value,
    slow: Boolean = false,
    scale: ContentScale = ContentScale.FillWidth
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Both modes advance about one unit per 70 ms. Slow stretches the range and the duration
    // sixfold, so with frames = 10 the value runs from 1 to 60 over 4200 ms: frames show for
    // roughly the first 680 ms, and nothing is drawn for the rest of each cycle.
    val degrees by infiniteTransition.animateFloat(
        initialValue = 1f, targetValue = if (slow) frames.toFloat() * 6 else frames.toFloat(),
        animationSpec = infiniteRepeatable(
            tween(
                if (slow) frames * 420 else frames * 70,
                easing = LinearEasing
            ), repeatMode = RepeatMode.Restart,
        ), label = ""
    )
    // Frames are drawables named by the resource prefix followed by the frame index
    if (degrees.roundToInt() <= frames) {
        Image(
            painter = painterResource(id = getDrawableIdByName(resource + degrees.roundToInt())),
            contentDescription = null,
            modifier = modifier
                .graphicsLayer {
                    // offsetY is read as dp and converted to pixels inside the layer, where the
                    // density is known.
                    translationY = offsetY.dp.toPx()
                }
                .scale(1.33f),
            contentScale = scale
        )
    }
}
