/*
 * Shows a full-screen cropped background and fades a tips view in and out on a fixed timer, then
 * finishes by setting the caller's heathTipsVisible flag to false. The local controllerVisible
 * state drives AnimatedVisibility, and the tips content comes from a shared lambda in
 * HeathTipsLayoutSingletons.
 */
package app.state2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.getDrawableIdByName
import app.state2.HeathTipsLayoutSingletons
import kotlinx.coroutines.delay

object HeathTipsLayout {
    @Composable
    fun layout(
        heathTipsVisible: MutableState<Boolean>,
        padding: PaddingValues
    ) {
        // Starts false and is kept across recompositions by remember, so the tips are hidden on
        // the first frame and appear only once the effect sets this to true.
        val controllerVisible = remember { mutableStateOf(false) }
        // Show the tips briefly, then dismiss the whole layout
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once when the layout enters composition: a 200 ms
            // wait, 2000 ms shown and 200 ms for the fade-out, about 2.4 s in total.
            delay(200)
            controllerVisible.value = true
            delay(2000)
            controllerVisible.value = false
            delay(200)
            heathTipsVisible.value = false
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .clickable {
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(getDrawableIdByName("game_bg")),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            AnimatedVisibility(
                visible = controllerVisible.value,
                enter = fadeIn(),
                exit = fadeOut(),
                content = HeathTipsLayoutSingletons.heathTipsLambda
            )
        }
    }
}
