/*
 * Supplies box content for the history coupon icon: an animated reward gif behind the chest image
 * while no extra award is set, and a red dot at the top end while an award of the current draws is
 * untaken.
 */
package feature.draw.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.effect.ForeverGif
import app.effect.PrefixKeys
import app.reward.DrawManager
import app.state2.UiStateHolder
import app.theme.largeIconSize
import app.theme.smallIconSize
import com.pelsalio.chuanqirensheng.R

object HistoryCouponComposables {
    val composableLambda: @Composable (BoxScope.() -> Unit) = {
        if (UiStateHolder.extraAward.value == null) ForeverGif(Modifier.size(largeIconSize).scale(1.5f), PrefixKeys.rewardPrefix.gif,
            PrefixKeys.rewardPrefix.count)
        Image(painterResource(R.drawable.chest_coupon_history), stringResource(R.string.history_coupon),
            Modifier.size(largeIconSize))
        val drawAwardPool = SharedHolder.instance.core.drawAwardPool
        // red dot while any award of the current draws is not yet taken
        if (DrawManager.drawCount != 0) {
            // Only the first drawCount entries of drawAwardPool are checked, and the loop stops at
            // the first untaken one, so at most one dot is drawn.
            for (i in 0..<DrawManager.drawCount) {
                if (!DrawManager.isAwardGot(drawAwardPool[i])) {
                    Image(painterResource(R.drawable.red_icon), null, Modifier.align(Alignment.TopEnd).size(smallIconSize))
                    break
                }
            }
        }
    }
}
