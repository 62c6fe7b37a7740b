/*
 * Plays a numbered drawable sequence once when show becomes true. After a short random delay it
 * animates a frame index from 1 to count, draws prefix plus index at double scale, then hides
 * itself and calls onFinished.
 */
package app.effect

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.getDrawableIdByName
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure
import kotlinx.coroutines.delay

@Composable
fun GifView(
    modifier: Modifier,
    show: Boolean,
    count: Int,
    gifDrawable: String,
    pace: Int = 1,
    onFinished: () -> Unit = {}
) {
    val sprite = remember { mutableStateOf(false) }
    LaunchedEffect(show) {
        // Waits a random delay with bounds 10 and 80 ms before applying show, so views triggered
        // together do not start in lockstep.
        delay(RANDOM.nextIntClosure(10, 80).toLong())
        sprite.value = show
    }
    val targetValue = if (!sprite.value) 1 else count
    // About 33 ms per frame, times pace; for example, count 16 with pace 1 gives 528 ms.
    val animationDuration = count * pace * 33
    val transition by animateIntAsState(
        targetValue,
        tween(animationDuration, easing = LinearEasing),
        label = "",
        finishedListener = { frame ->
            if (frame == count) {
                // Only reaching the last frame ends the run; the target then drops to 1 and
                // animates back while hidden.
                sprite.value = false
                onFinished()
            }
        }
    )

    if (sprite.value) {
        Image(
            painterResource(getDrawableIdByName("$gifDrawable$transition")),
            contentDescription = null,
            modifier = modifier.scale(2f),
            contentScale = ContentScale.FillHeight
        )
    }
}
