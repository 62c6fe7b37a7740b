/*
 * Draws one image resource as two layers emitted one after the other, both driven by the same two
 * animated values so they move in step. The first is a black silhouette, squashed and tilted from
 * its bottom edge; the second is the full-colour image. A coroutine started when the composable
 * enters composition loops forever: it waits a random time, wobbles both layers, flips them half a
 * turn around the vertical axis, holds, then flips back.
 */
package app.effect

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.theme.AppDimens
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 *
 * 可移动的图片效果
 *
 */
@Composable
fun MovableImage(modifier: Modifier = Modifier, resId: Int,
    cornerRadius: Dp = AppDimens.getDimen0()) {

    // Wobble angle in degrees. It also drives the scale: 5 gives 1.05 and -5 gives 0.95.
    val wobbleAnim = remember { Animatable(0f) }
    // Rotation around the Y axis in degrees. It rests at 0 or at 180.
    val layerYAnim = remember { Animatable(0f) }

    //执行晃动动画
    LaunchedEffect(Unit) {
        // The loop ends only when the effect leaves composition, which cancels the suspended delay
        // or animateTo.
        while (true) {
            // The idle gap is drawn from 2300 ms up to 17499 ms, because the upper bound is
            // exclusive.
            delay(Random.nextLong(2300, 17500))
            val duration = 600
            // Each animateTo suspends until it finishes, so the six steps run in sequence: 75 +
            // 4×150 + 75 = 750 ms in all.
            wobbleAnim.animateTo(5f, tween(duration / 8, easing = FastOutSlowInEasing))
            wobbleAnim.animateTo(-5f, tween(duration / 4, easing = FastOutSlowInEasing))
            wobbleAnim.animateTo(5f, tween(duration / 4, easing = FastOutSlowInEasing))
            wobbleAnim.animateTo(-5f, tween(duration / 4, easing = FastOutSlowInEasing))
            wobbleAnim.animateTo(5f, tween(duration / 4, easing = FastOutSlowInEasing))
            wobbleAnim.animateTo(0f, tween(duration / 8, easing = FastOutSlowInEasing))
            // The flip shows the image mirrored. It is held for another random gap before turning
            // back.
            layerYAnim.animateTo(180f, tween(600, easing = FastOutSlowInEasing))
            delay(Random.nextLong(2300, 17500))
            layerYAnim.animateTo(0f, tween(600, easing = FastOutSlowInEasing))
        }
    }


    // 第一层：只取图片的形状和透明度，并染成纯黑色
    Image(painter = painterResource(id = resId),
        contentDescription = null,
        modifier = modifier
            .rotate(wobbleAnim.value)
            .scale(1f + wobbleAnim.value / 100f)
            .graphicsLayer {
                rotationY = layerYAnim.value
                // With the origin at the bottom centre, the 30% height squash keeps the silhouette
                // pinned to the image's base.
                scaleY = 0.3f
                rotationZ = 10f
                transformOrigin = TransformOrigin(0.5f, 1f)
            }
            .clip(RoundedCornerShape(cornerRadius)),
        alignment = Alignment.TopCenter,
        colorFilter = ColorFilter.tint(Color.Black, blendMode = BlendMode.SrcIn))

    // 第二层：显示真实的彩色图片
    Image(painter = painterResource(id = resId),
        contentDescription = null,
        modifier = modifier
            .rotate(wobbleAnim.value)
            .scale(1f + wobbleAnim.value / 100f)
            .graphicsLayer {
                // The colour layer gets the flip but not the squash or tilt.
                rotationY = layerYAnim.value
            }
            .clip(RoundedCornerShape(cornerRadius)),
        alignment = Alignment.TopCenter)

}
