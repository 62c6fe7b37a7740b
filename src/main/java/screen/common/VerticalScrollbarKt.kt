package screen.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.ranges.coerceIn

/**
 * Track background with a gray thumb, and a drag layer on top. Thumb height is track² / (maxValue
 * + track), at least 48 px. For example, a 400 px track with maxValue 1200 gives 400 / 1600 * 400
 * = 100 px.
 */
@Composable
fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {

    // Thumb height, updated while drawing
    val thumbHeight = remember { mutableStateOf(0f) }

    // Get the current scroll position as a fraction of the scrollable height
    val scrollFraction = remember(scrollState.value, scrollState.maxValue) {
        // Keyed on value and maxValue so the thumb moves whenever the content scrolls.
        if (scrollState.maxValue == 0) 0f else scrollState.value.toFloat() / scrollState.maxValue.toFloat()
    }

    // Get the coroutine scope for handling dragging
    val scope = rememberCoroutineScope()

    // Create the scrollbar component
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Draw the thumb
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Gray.copy(alpha = 0.3f)),
            onDraw = {
                // Calculate the thumb height based on the scrollable height,
                // with a minimum height to ensure it is always visible
                thumbHeight.value = max(size.height / (scrollState.maxValue + size.height) * size.height, 48f)

                // Calculate the thumb position based on the scroll fraction
                val thumbTop = (size.height - thumbHeight.value) * scrollFraction

                // Draw the thumb
                drawRoundRect(
                    color = Color.Gray,
                    topLeft = Offset(0f, thumbTop),
                    size = Size(size.width, thumbHeight.value)
                )
            }
        )

        // Handle scrolling when the user drags the scrollbar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .pointerInput(Unit) {
                    // The drag amount is in pixels and is applied one to one to the scroll offset,
                    // not scaled by the content-to-track ratio.
                    detectVerticalDragGestures { change, dragAmount ->
                        // If the user is dragging the scrollbar, scroll the content
                        scope.launch {
                            val newPosition = scrollState.value + dragAmount
                            val scrollableHeight = scrollState.maxValue.toFloat()
                            // Keeps the target within 0..maxValue. For example, value 950 with
                            // maxValue 1000 and a drag of +80 gives 1030, which becomes 1000.
                            val boundedValue = newPosition.coerceIn(0f, scrollableHeight)
                            scrollState.scrollTo(boundedValue.toInt())
                        }
                        // Consuming the change stops parent scroll or gesture handlers from also
                        // acting on this drag.
                        change.consume()

                    }
                }
        )
    }
}
