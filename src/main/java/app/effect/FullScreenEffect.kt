/*
 * Plays full-screen frame animations from shared nullable state. Each state holds a drawable name
 * prefix and a last frame number. The matching composable animates an integer from 1 to that
 * number over 350 ms and shows the drawable named prefix plus the current frame. When the
 * animation finishes, the state is set back to null, which hides the image and snaps the target
 * back to 1. flashEffect replays an effect by writing null, waiting, then writing the pair.
 */
package app.effect

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.codec.getDrawableIdByName
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.skill.Skill
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The full-screen frame effects: the new-turn banner and the effect over dialogs (win, loss,
 * star-up), and the helpers that restart them.
 */
object FullScreenEffect {
    /**
     * Null hides the banner; a pair (prefix, n) shows drawables prefix1 through prefixn in turn.
     */
    val newTurnState = mutableStateOf<Pair<String, Int>?>(null)
    val dialogUpgradeState = mutableStateOf<Pair<String, Int>?>(null)

    @Composable
    fun DialogUpgradeEffect(modifier: Modifier) {
        val value = dialogUpgradeState.value
        val targetValue = value?.second ?: 1
        // Zero duration while idle snaps the value straight back to 1, so the next run starts from
        // the first frame.
        val animationDuration = if (value != null) 350 else 0
        val transition by animateIntAsState(
            targetValue, tween(animationDuration, easing = LinearEasing),
            label = "",
            finishedListener = { clearDialogUpgradeState(it) }
        )
        if (value != null) {
            Image(
                painterResource(getDrawableIdByName("${value.first}$transition")),
                contentDescription = null,
                modifier = modifier.width(AppDimens.dialogUpgradeEffectWidth),
                contentScale = ContentScale.FillWidth
            )
        }
    }

    /**
     * The frame passed in is ignored; any finished animation clears the state and hides the
     * effect.
     */
    private fun clearDialogUpgradeState(it: Int) {
        dialogUpgradeState.value = null
    }

    @Composable
    fun NewTurnEffect() {
        val value = newTurnState.value
        val targetValue = value?.second ?: 1
        val animationDuration = if (value != null) 350 else 0
        val transition by animateIntAsState(
            targetValue, tween(animationDuration, easing = LinearEasing),
            label = "",
            finishedListener = { clearNewTurnState(it) }
        )
        if (value != null) {
            Image(
                painterResource(getDrawableIdByName("${value.first}$transition")),
                contentDescription = null,
                modifier = Modifier
                    .width(AppDimens.dimen1202)
                    .graphicsLayer { clip = false },
                contentScale = ContentScale.FillWidth
            )
        }
    }

    private fun clearNewTurnState(it: Int) {
        newTurnState.value = null
    }

    // 使全屏动画重新开始
    fun flashEffect(state: MutableState<Pair<String, Int>?>, effect: Pair<String, Int>) {
        GameApp.globalScope.launch {
            // Writing null first lets the animation return to 1 before the new target arrives, so
            // even an identical pair plays again; the 200 ms gap lets composition see the null.
            state.value = null
            delay(200)
            state.value = effect
        }
    }

    /**
     * Control points (0,1) and (1,0) give a steep start, a flat middle and a steep finish.
     */
    val easeIn: Easing = CubicBezierEasing(0f, 1f, 1f, 0f)

    val skillState = mutableStateOf(null as Skill?)
    val effectCounter = mutableIntStateOf(0)
    /**
     * Prefix and last-frame pairs in the same form the two states hold.
     */
    val rewardEffect = "reward_" to 16
    val effect11Effect = "effect11_" to 6
    val starUpEffect = "starup_" to 7
    val nextEffect = "next_" to 8
}
