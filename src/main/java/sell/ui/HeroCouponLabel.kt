/*
 * Mirrors the ally label: a heading and a right-aligned info icon whose tap publishes a
 * confirm-only alert through UiStateHolder.dialogState. The alert text is picked at tap time.
 */
package sell.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ally.BattleAwardRunner
import app.state2.UiStateHolder
import app.theme.DesignTokens
import app.ui.resource.InfoIcon
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import ui.dialog.CommonAlert

internal object HeroCouponLabel {
    @Composable
    fun BoxScope.Content() {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.hero_coupon),
            style = MaterialTheme.typography.h2
        )

        Box(
            modifier= Modifier.fillMaxWidth()
                .padding(horizontal = DesignTokens.AppDimens.dimen222),
            contentAlignment = Alignment.CenterEnd
        ) {
            InfoIcon {
                showHeroCouponDialog()
            }
        }
    }

    private fun showHeroCouponDialog() {
        // The branch is decided by BattleAwardRunner.hasAllyDrawAvailable(): when it returns true
        // the body is draw_hero_tips2, otherwise draw_hero_tips. The title and the confirm-only
        // flag stay fixed.
        UiStateHolder.dialogState.value = CommonAlert(
            title = GameApp.instance.getWrapString(R.string.hero_coupon),
            content = if (BattleAwardRunner.hasAllyDrawAvailable()) {
                GameApp.instance.getWrapString(R.string.draw_hero_tips2)
            } else {
                GameApp.instance.getWrapString(R.string.draw_hero_tips)
            },
            onlyConfirm = true
        )
    }
}
