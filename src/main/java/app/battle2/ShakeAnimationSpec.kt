/*
 * Supplies the keyframed offset for the hit shake: left, center, right, center, left, right, then
 * back to zero. Every keyframe time is a fraction of SpeedManager.animDuration(), read each time
 * the spec is built, so the shake scales with battle speed.
 */
package app.battle2

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.battle.speed.SpeedManager
import app.theme.AppDimens

/**
 * 角色受击抖动动画的关键帧规范。
 */
internal object ShakeAnimationSpec {
    /**
     * 定义受击抖动的关键帧动画。
     */
    private fun KeyframesSpec.KeyframesSpecConfig<Dp>.shakeKeyframes() {
        // Example: an animDuration of 800 places keyframes at 100, 200, 300, 400, 500, 600 and 700
        // ms, leaving the last 100 ms at 0.dp.
        durationMillis = SpeedManager.animDuration().toInt()

        // 0.125
        -AppDimens.getDimen6Alt() at (SpeedManager.animDuration() / 8).toInt() using FastOutSlowInEasing // 左移

        // 0.25
        0.dp at (SpeedManager.animDuration() / 4).toInt() using FastOutSlowInEasing // 回到原始位置

        // 0.375
        AppDimens.getDimen6Alt() at (SpeedManager.animDuration() * 3 / 8).toInt() using FastOutSlowInEasing // 右移

        // 0.5
        0.dp at SpeedManager.animDuration().toInt() / 2 using FastOutSlowInEasing // 回到原始位置

        // 0.625
        -AppDimens.getDimen6Alt() at (SpeedManager.animDuration() * 5 / 8).toInt() using FastOutSlowInEasing // 左移

        // 0.75
        AppDimens.getDimen6Alt() at (SpeedManager.animDuration() * 3 / 4).toInt() using FastOutSlowInEasing // 右移

        // 最后回到原始位置
        0.dp at (SpeedManager.animDuration() * 7 / 8).toInt() using FastOutSlowInEasing // 恢复到原始位置并停留
    }

    /**
     * 受击抖动的过渡动画规范。
     *
     * @param segment 受击状态的过渡片段。
     */
    fun shakeSpec(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Dp> {
        // The segment is not consulted, so the same keyframes run whichever way the shaking flag
        // changes.
        return keyframes {
            shakeKeyframes()
        }
    }
}
