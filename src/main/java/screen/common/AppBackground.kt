/*
 * Draws a full-screen backdrop in layers. When the GameApp channel check returns true, it shows a
 * cropped static image. Otherwise the same image fades out while a video player takes over after a
 * delay. A full-size box tinted with AppTheme.maskColor is always drawn last, so it covers
 * whichever background is showing.
 */
package screen.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ads.VideoPlayer2
import app.codec.getDrawableIdByName
import app.theme.AppTheme
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.delay

@Composable
fun AppBackground() {
    // The check is not remembered, so it is read again on every recomposition; a true result skips
    // the video branch entirely.
    val isUseVideoBg = GameApp.instance.isToutiaoChannelCheck()
    if (isUseVideoBg){
        //使用直接背景
        Image(
            painter = painterResource( getDrawableIdByName(backgroundImageName)),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }else{
        //使用视频背景
        var showContent by remember { mutableStateOf(false) }
        // Keyed on Unit, the effect starts once when this branch enters composition, so
        // recompositions do not restart the 1200 ms wait.
        LaunchedEffect(Unit) {
            delay(1200L)
            showContent = true
        }

        // When showContent flips, the player joins composition in the same frame that the image
        // starts fading out, so the two overlap briefly instead of leaving a blank gap.
        if (showContent){
            VideoPlayer2(
                Modifier.fillMaxSize()
            )
        }
        //背景
        AnimatedVisibility(
            visible = !showContent,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Image(
                painter = painterResource(getDrawableIdByName(backgroundImageName)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
    //显示遮罩
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.maskColor)
    )
}

/**
 * Both image call sites resolve this name through getDrawableIdByName, so both branches show the
 * same drawable.
 */
const val backgroundImageName = "game_bg"
