/*
 * Draws the labelled "more" icon, which navigates to the "more" route when tapped and appears only
 * once the unlock with id 1 is met. It uses the same scale and rightward draw-time shift as the
 * icon in LorviDorIcon.kt, but has no red dot.
 */
package screen.login

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.navigation.NavRoutes
import unlock.UnlockManager
import com.pelsalio.chuanqirensheng.R
import screen.common.IconSize
import screen.common.TextLabel

@Composable
fun MoreIcon(modifier: Modifier = Modifier) {
    val unlock = SharedHolder.instance.core.getUnlockById(1)
    // An unmet unlock emits nothing, so the parent layout has no gap for the icon.
    val visible = UnlockManager.isUnlockMet(unlock)
    if (visible) {
        Box(
            modifier = modifier
                .graphicsLayer {
                    applyTranslation()
                },
            contentAlignment = Alignment.Center
        ) {
            TextLabel(
                modifier = Modifier.scale(1.1f),
                size = IconSize.Large,
                text = stringResource(R.string.more),
                iconRes = R.drawable.icon_more,
                onClick = { trackMoreClick() }
            )
        }
    }
}

/**
 * Top-level private functions are file-scoped, so this can share its name with the one in
 * LorviDorIcon.kt in the same package.
 */
private fun GraphicsLayerScope.applyTranslation() {
    // A 96 px large icon is drawn 40 px further right; siblings keep their places because only the
    // layer moves.
    val iconWidthPx = IconSize.Large.size.toPx() / 2.4f
    translationX = iconWidthPx
}

private fun trackMoreClick() {
    NavRoutes.navigateTo("more")
}
