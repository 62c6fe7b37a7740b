/*
 * Renders the sign-in entry icon, which appears only when unlock entry 7 is met. Tapping it
 * navigates to the "sign" route. A red dot is overlaid when some sign-in page entry has been
 * reached but is not yet signed.
 */
package feature.sign.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.battle.SharedHolder
import app.navigation.NavRoutes
import app.quest.StatsTracker
import app.theme.DesignTokens.AppDimens
import com.pelsalio.chuanqirensheng.R
import screen.common.IconSize
import screen.common.TextLabel
import sign.SignInManager
import unlock.UnlockManager

@Composable
fun SignIcon(
    modifier: Modifier = Modifier
) {
    // 客户端：检查解锁状态
    val unlockCfg = SharedHolder.instance.core.getUnlockById(7)
    // Returning early emits nothing, so a locked icon takes up no layout space.
    if (!UnlockManager.isUnlockMet(unlockCfg)) return

    Box(
        modifier = modifier.graphicsLayer {
            // This shifts the icon right by the large icon size divided by 2.4, converted to
            // pixels. For example, a 60 px size gives a 25 px shift.
            translationX = IconSize.Large.dimension().toPx() / 2.4f
        },
        contentAlignment = Alignment.Center
    ) {
        TextLabel(
            modifier = Modifier.scale(1.1f),
            size = IconSize.Large,
            text = stringResource(R.string.sign_title),
            iconRes = R.drawable.icon_sign,
            onClick = {
                NavRoutes.navigateTo("sign")
            }
        )
        // 有已到达天数但未领取的签到时显示红点
        val unClaimedSign = SignInManager.getSignPage().firstOrNull {it ->
            StatsTracker.readStoredValue() >= it.day && SignInManager.isSigned(it) == false
        }
        // Each page entry's day is compared with the stored counter. With a stored value of 3 and
        // day 2 unsigned, the dot shows.
        if (unClaimedSign != null) {
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
                    .padding(start = 0.dp, top = AppDimens.dimen2, end = AppDimens.dimen6, bottom = 0.dp)
                    .size(AppDimens.dimen16)
            )
        }

    }
}
