/*
 * Shows a tappable, labeled rank icon only when the unlock fetched by id 27 is met and online play
 * is enabled, and composes nothing otherwise. A tap goes through onRankClick to the "rank"
 * navigation route.
 */
package app.rank

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import screen.common.IconSize
import screen.common.TextLabel
import unlock.UnlockManager

@Composable
fun RankIcon(modifier: Modifier = Modifier) {
    val rankCondition = SharedHolder.instance.core.getUnlockById(27)
    // Both checks must pass, so the icon stays hidden while online play is disabled even if the
    // unlock is met.
    val unlocked = UnlockManager.isUnlockMet(rankCondition) && GameApp.instance.isOnlineEnabled()
    if (unlocked) {
        Box(
            modifier = modifier.graphicsLayer {
                // shift left by a fraction of the large icon size
                translationX = -IconSize.Large.size.toPx() / 2.4f
            },
            contentAlignment = Alignment.Center
        ) {
            // This shadows the parameter: the caller's modifier and its left shift apply to the
            // Box, while the label gets only this 1.1 scale.
            val modifier =
                Modifier.scale(1.1f)
            TextLabel(
                modifier =
                    modifier,
                size = IconSize.Large,
                text = stringResource(R.string.rank_title),
                iconRes =
                    R.drawable.rank_icon,
                onClick = { onRankClick() }
            )
        }
    }
}

fun onRankClick() =
    NavRoutes.navigateTo("rank")
