/*
 * Wraps composable content in a clickable box whose handler passes onClick through two throttles.
 * One applies per button, using maxIntervalMs. The other applies across all effect buttons, using
 * effectDebounceMs and the top-level lastClickTime. Each click plays the click sound and sets
 * state to false, whether or not onClick runs.
 */
package ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelsalio.core.GameCore
import com.pelsalio.core.music.SoundEffect

const val effectDebounceMs = 200 // 点击特效防抖

const val maxIntervalMs = 500

const val effectDelayMs = effectDebounceMs

// Last click time shared by all effect buttons
var lastClickTime = 0L

@Composable
fun EffectButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    state: MutableState<Boolean> = remember { mutableStateOf(false) },
    maxIntervalMs: Int = ui.button.maxIntervalMs,
    content: @Composable BoxScope.() -> Unit
) {
    // This local hides the top-level lastClickTime inside EffectButton and keeps this button's
    // last accepted click; onEffectClick still reads and writes the top-level one.
    val lastClickTime = remember { mutableLongStateOf(0L) }

    // Keyed so the handler is rebuilt when the interval, callback or state changes; otherwise it
    // would keep calling an old onClick.
    val onEffectClickAction = remember(maxIntervalMs, onClick, state) {
        { onEffectClick(lastClickTime, maxIntervalMs, onClick, state) }
    }

    Box(
        modifier = modifier
            .clickable(onClick = onEffectClickAction),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

private fun onEffectClick(
    clickTime: MutableLongState,
    maxIntervalMs: Int,
    onClick: () -> Unit,
    state: MutableState<Boolean>
) {
    val now = System.currentTimeMillis()
    // With the defaults, a click on button B 150 ms after an accepted click on A fails the 200 ms
    // shared check, and a repeat on A 300 ms after its last accepted click fails the 500 ms check.
    if (
        now - clickTime.longValue > maxIntervalMs &&
        now - lastClickTime > effectDebounceMs
    ) {
        clickTime.longValue = now
        lastClickTime = now
        onClick()
    }
    // This sits outside the check, so rejected clicks still play the sound and clear state.
    GameCore.instance.onBattleEffect(SoundEffect.Click)
    state.value = false
}
