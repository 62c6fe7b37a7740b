package app.ui.resource

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.codec.createContentTransform
import app.pool.RewardManager
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.AppResources
import pvp.PvpManager

@Composable
fun CurrentPvp2Score(modifier: Modifier = Modifier, enabled: Boolean = false, showFrame: Boolean = false) {
    val score = PvpManager.instance.scoreThreshold.value
    // Fixed-size box. The frame stretches to fill it with FillBounds, so the frame's aspect ratio
    // is not kept.
    Box(
        modifier = modifier.size(
            width = AppDimens.dimen101,
            height = AppDimens.dimen32
        ), contentAlignment = Alignment.Center
    ) {
        // Box stacks its children in declaration order, so the frame is drawn first and the row
        // sits on top of it.
        if (showFrame) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.pvp2_score),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {//分数
            Image(
                painter = painterResource(AppResources.drawable.pvp2_score_icon), contentDescription = null, modifier = Modifier.size(
                    AppDimens.dimen30
                ).graphicsLayer {
                    // Pull the icon left by the width of the following spacer
                    translationX = -AppDimens.dimen2.toPx()
                }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen2))
            // Re-runs the 600 ms transition each time the score changes. clip = true keeps the
            // outgoing and incoming values inside the row while the size animates.
            AnimatedContent(
                targetState = score,
                transitionSpec = { createContentTransform(durationMillis = 600) using SizeTransform(clip = true) },
                label = "",
                modifier = Modifier.weight(1f),
                content = AppTheme.Icons.scoreContent
            )
            // Reserves fixed space at the end of the row, so the value never reaches the right
            // edge of the box.
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
        }
    }
}

@Composable
fun CurrentPvpPoint(modifier: Modifier = Modifier, enabled: Boolean = false, showFrame: Boolean = false) {
    val pvpPoint = RewardManager.pvpDiamonds.value
    Box(
        modifier = modifier.size(
            width = AppDimens.dimen101,
            height = AppDimens.dimen32
        ), contentAlignment = Alignment.Center
    ) {
        if (showFrame) {
            Image(
                painter = painterResource(AppResources.drawable.resource_frame),
                contentDescription = stringResource(AppResources.string.pvp_diamond),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {//分数
            Image(
                painter = painterResource(AppResources.drawable.pvp_diamond_icon), contentDescription = null, modifier = Modifier.size(
                    AppDimens.dimen30
                ).graphicsLayer {
                    // Pull the icon left by the width of the following spacer
                    translationX = -AppDimens.dimen2.toPx()
                }
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen2))
            // Same layout as the score; only the animated value and the icon differ.
            AnimatedContent(
                targetState = pvpPoint,
                transitionSpec = { createContentTransform(durationMillis = 600) using SizeTransform(clip = true) },
                label = "",
                modifier = Modifier.weight(1f),
                content = AppTheme.Icons.pvpPointContent
            )
            Spacer(modifier = Modifier.size(AppDimens.dimen26))
        }
    }
}
