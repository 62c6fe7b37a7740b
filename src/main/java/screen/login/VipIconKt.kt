/*
 * Shows a VIP entry icon only when unlock entry 5 is met, and opens the "vip" route when tapped.
 * The label is drawn shifted left by a fraction of the large icon size. A small red dot is layered
 * over its top edge whenever ShopManager reports a claimable VIP reward.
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
import com.pelsalio.chuanqirensheng.R
import app.battle.SharedHolder
import app.navigation.NavRoutes
import app.sell.ShopManager
import app.theme.AppDimens
import unlock.UnlockManager
import screen.common.IconSize
import screen.common.TextLabel

/**
 * VIP 图标：解锁后显示，满足条件时在顶部显示红点。
 */
@Composable
fun VipIcon(modifier: Modifier = Modifier) {
    val vipUnlock = SharedHolder.instance.core.getUnlockById(5)
    val isUnlock = UnlockManager.isUnlockMet(vipUnlock)
    // Returning early emits nothing, so the caller's modifier is unused and the icon takes no
    // layout space.
    if (!isUnlock) return

    // The graphicsLayer translation moves only the drawing, so the Box keeps its laid-out
    // position.
    Box(
        modifier = modifier.graphicsLayer { applyIconOffset(this) },
        contentAlignment = Alignment.Center
    ) {
        TextLabel(
            modifier = Modifier.scale(1.1f),
            size = IconSize.Large,
            text = stringResource(R.string.vip),
            iconRes = R.drawable.vip_icon
        ) { trackVipClick() }

        // The dot is declared after the label, so it draws on top of it.
        if (ShopManager.getHasClaimableVipReward()) {
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
                    .padding(
                        start = AppDimens.dimen6,
                        top = AppDimens.dimen2
                    )
                    .size(AppDimens.dimen16)
            )
        }
    }
}

private fun applyIconOffset(scope: GraphicsLayerScope) {
    // The size in pixels is divided by 2.4 and negated, so a size of 96px shifts the icon 40px
    // left.
    scope.translationX = -with(scope) { IconSize.Large.size.toPx() } / 2.4f
}

private fun trackVipClick() {
    NavRoutes.navigateTo("vip")
}
