/*
 * Plays a single card-flip that rotates once about the vertical axis, from a front slot to a back
 * slot, after a random pause. Remembered flags drive a linear rotation animation, and a launched
 * effect sets them once. The side drawn is chosen from the current angle and swaps at 90 degrees,
 * when the card is edge-on.
 */
package app.effect

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.pelsalio.core.util.RANDOM
import com.pelsalio.core.util.nextIntClosure
import kotlinx.coroutines.delay

@Composable
fun FlippableBox(
    durationMillis: Int = 600,
    front: @Composable () -> Unit,
    back: @Composable () -> Unit
) {
    var isFlipped by remember { mutableStateOf(false) }
    // Marks the flip as started so the effect body does not set the flags a second time.
    var isTop by remember { mutableStateOf(false) }
    val rotation by animateFloatAsState(
        targetValue = if (isFlipped) 180f else 0f,
        animationSpec = tween(
            durationMillis,
            easing = LinearEasing
        ), label = ""
    )
    // Keyed on Unit, so it runs once when the box enters composition; the pause in milliseconds
    // comes from RANDOM.nextIntClosure(10, 1000).
    LaunchedEffect(Unit) {
        if (!isTop) {
            delay(RANDOM.nextIntClosure(10, 1000).toLong())
            isFlipped = true
            isTop = true
        }
    }
    Box(
        modifier = Modifier.graphicsLayer {
            this.rotationY = rotation
            // Camera distance scales with density so the perspective depth looks alike across
            // screens.
            this.cameraDistance = 8 * this.density
        }, contentAlignment = Alignment.Center
    ) {
        if (rotation <= 90f)
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                front()
            }
        else Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Counter-rotates the back so it reads unmirrored once the outer angle is past
                    // 90.
                    rotationY = 180f
                }, contentAlignment = Alignment.TopStart
        ) {
            back()
        }
    }
}
