/*
 * Shows the second battle pass icon only when unlock 16 is met, shifted sideways by a draw-time
 * offset taken from the large icon size. A red dot is overlaid when the pass manager reports
 * something claimable or a pass task is done but not yet opened. A tap navigates to the
 * battle_pass2 route.
 */
package screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.battle.SharedHolder
import app.navigation.NavRoutes
import app.quest.QuestManager
import app.theme.AppDimens
import lorvidor.LorviDorManager
import com.pelsalio.chuanqirensheng.R
import screen.common.IconSize
import screen.common.TextLabel
import unlock.UnlockManager

@Composable
fun LorviDor2Icon(modifier: Modifier = Modifier) {
    val unlockMet = UnlockManager.isUnlockMet(
        SharedHolder.instance.core.getUnlockById(
            16
        )
    )
    if (unlockMet) {
        Box(modifier = modifier.graphicsLayer {
            applyIconOffset(this)
        }, contentAlignment = Alignment.Center) {
            TextLabel(
                modifier = Modifier.scale(1.1f),
                size = IconSize.Large,
                text = stringResource(R.string.battle_pass2),
                iconRes = R.drawable.item_lorvidor2,
                onClick = { logLorviDor2Click() })

            // True if either source has something pending. For example, with nothing claimable,
            // one completed but unopened task still shows the dot.
            val shouldShowRedDot =
                LorviDorManager.hasClaimablePass() || QuestManager.warPass2Tasks.any {
                    QuestManager.isTaskCompleted(it) && !it.opened
                }

            if (shouldShowRedDot) {
                // 红点标记
                Image(
                    painter = painterResource(R.drawable.red_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = AppDimens.dimen6, top = AppDimens.dimen2)
                        .size(AppDimens.dimen16)
                )
            }
        }
    }
}

private fun applyIconOffset(graphicsLayer: GraphicsLayerScope) {
    with(graphicsLayer) {
        // The offset is computed in pixels inside the layer, so it follows screen density: a size
        // of 48 px gives a shift of 20 px to the right.
        val fontSizePx = IconSize.Large.size.toPx()
        translationX = fontSizePx / 2.4f  // 横向偏移
    }
}
private fun logLorviDor2Click() {
    NavRoutes.navigateTo("battle_pass2")
}
