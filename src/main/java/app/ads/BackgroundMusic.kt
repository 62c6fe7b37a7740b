/*
 * Creates a single media player that loops a bundled raw track, and publishes it through a Compose
 * state so that other composables can share it. startBackground builds the player and stores it,
 * then loads the track, prepares it and starts it. Later calls find the state already set and do
 * nothing.
 */
package app.ads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp

object BackgroundMusic {
    /**
     * Set as soon as the player is built, before its media is loaded. Composables that read it
     * recompose when it changes from null.
     */
    val playerState: MutableState<ExoPlayer?> = mutableStateOf<ExoPlayer?>(null)
    
    fun startBackground() {
        // When the app's channel check passes, this returns before any player is created.
        if (GameApp.instance.isToutiaoChannelCheck()) return
        try {
            if (playerState.value == null) {
                val context = GameApp.instance
                val player = ExoPlayer.Builder(context)
                    .build()
                playerState.value = player
                val uri = RawResourceDataSource.buildRawResourceUri(R.raw.game_bg)
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
                val currentPlayer = playerState.value
                currentPlayer?.setMediaSource(mediaSource)
                currentPlayer?.prepare()
                // Repeats the one item, so the track loops.
                currentPlayer?.setRepeatMode(Player.REPEAT_MODE_ONE)
                currentPlayer?.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            // If a failure happens after the player is stored, the state keeps that player.
            e.printStackTrace()
        }
    }
}
