/*
 * Shows the shared background player in an embedded Android view. It has no playback controls, and
 * the picture is zoomed to fill the bounds.
 */
package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun VideoPlayer2(modifier: Modifier) {
    // Renders nothing until the player exists. The factory runs once, so the player is attached
    // only at creation.
    if (BackgroundMusic.playerState.value == null) return
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                try {
                    useController = false
                    player =
                        BackgroundMusic.playerState.value
                    this.player = player
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        },
        modifier = modifier,
    )
}
