/*
 * Draws a labelled launcher icon that opens the "battle_pass" route, shown only once the unlock
 * with id 8 is met. The icon is shifted right at draw time by a fraction of the large icon size. A
 * red dot is laid over its top when LorviDorManager2 reports a claimable pass, or when any
 * war-pass task is completed but not opened. Every check is read again from the shared singletons
 * each time this composable runs.
 */
package screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import lorvidor.LorviDorManager2
import app.quest.QuestManager
import app.navigation.NavRoutes
import app.theme.AppDimens
import unlock.UnlockManager
import com.pelsalio.chuanqirensheng.R
import screen.common.IconSize
import screen.common.TextLabel

@Composable
fun LorviDorIcon(modifier: Modifier = Modifier) {
    val unlock = SharedHolder.instance.core.getUnlockById(8)
    // When the unlock is not met, nothing is emitted, so the caller's layout reserves no space for
    // the icon.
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
                text = stringResource(R.string.battle_pass),
                iconRes = R.drawable.item_lorvidor,
                textStyle = MaterialTheme.typography.h3,
                onClick = { trackLorviDorClick() }
            )

            // Red dot when the pass or an unopened completed task has something to claim
            val edgy = QuestManager.warPassTasks
            // The || short-circuits, so the task list is scanned only when no pass is claimable;
            // an empty task list adds no dot from that side.
            val showRedDot = LorviDorManager2.hasClaimablePass() || edgy.any { QuestManager.isTaskCompleted(it) && !it.opened }
            if (showRedDot) {
                Image(
                    painter = painterResource(R.drawable.red_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = AppDimens.dimen2, end = AppDimens.dimen6)
                        .size(AppDimens.dimen16)
                )
            }
        }
    }
}

private fun GraphicsLayerScope.applyTranslation() {
    // Translation in a graphics layer moves only the drawn output, not the measured bounds. For
    // example, a 96 px icon is drawn 96 / 2.4 = 40 px to the right.
    val iconWidthPx = IconSize.Large.size.toPx() / 2.4f
    translationX = iconWidthPx
}

private fun trackLorviDorClick() {
    NavRoutes.navigateTo("battle_pass")
}
