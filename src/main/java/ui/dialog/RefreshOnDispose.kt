/*
 * On each dispose, clears the dialog upgrade state, then increments refreshCounter.
 */
package ui.dialog

import androidx.compose.runtime.DisposableEffectResult
import app.effect.FullScreenEffect.dialogUpgradeState

class RefreshOnDispose : DisposableEffectResult {
    override fun dispose() {
        dialogUpgradeState.value = null
        refreshCounter.intValue += 1
    }
}
