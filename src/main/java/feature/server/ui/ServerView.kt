/*
 * Draws the server button. Each tap flips the shared state that opens or closes the server
 * selector popup.
 */
package feature.server.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.button.EffectButton

@Composable
fun ServerView(
    showServerSelector: MutableState<Boolean>,
) {
    EffectButton(
        onClick = {
            // 点击切换显示/隐藏弹窗
            toggleServerSelector(showServerSelector)
        },
        content = ComposableSingletons.serverRowContent
    )
}

/**
 * Flips the state, so a second tap hides what the first one showed.
 */
fun toggleServerSelector(show: MutableState<Boolean>) {
    show.value = !show.value
}
