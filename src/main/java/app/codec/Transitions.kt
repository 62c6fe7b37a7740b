package app.codec

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/** Number change in AnimatedContent: the new value slides in from below as the old one leaves upwards. */
fun createContentTransform(durationMillis: Int): ContentTransform =
    (slideInVertically(tween(durationMillis)) { it } + fadeIn(tween(durationMillis))) togetherWith
            (slideOutVertically(tween(durationMillis)) { -it } + fadeOut(tween(durationMillis)))
