package feature.tower.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import activity.model.ActivityItem
import app.battle.SharedHolder
import app.codec.getDrawableIdByName
import app.navigation.NavRoutes
import app.theme.AppDimens
import app.tower.TowerBattleManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import pvp.PvpManager
import pvp.PvpManager2
import screen.common.GameBackground
import ui.button.EffectButton

/**
 * Kotlin form of DungeonUnlocks.java (decompiled Compose, left out of the build): the challenge
 * hub's entries in display order (tower, pvp, pvp2) and its screen. Built when this file's class
 * first loads, so the config (unlock ids 21, 15 and 20) must be loaded by then; names, flags and
 * frames are lambdas read on each call.
 */
val entries: List<ActivityItem> = listOf(
    ActivityItem(
        name = { GameApp.instance.getWrapString(R.string.tower_mode) },
        route = { NavRoutes.navigateTo("tower_screen") },
        frame = { "tower_frame" },
        lockedToast = SharedHolder.instance.core.getUnlockById(21).desc,
        unlock = { TowerBattleManager.isUnlockFeatureOpen() },
        red = { TowerBattleManager.hasUnclaimedFreeGift() },
    ),
    ActivityItem(
        name = { GameApp.instance.getWrapString(R.string.pvp) },
        route = { NavRoutes.navigateTo("pvp") },
        frame = { "pvp_label" },
        lockedToast = SharedHolder.instance.core.getUnlockById(15).desc,
        unlock = { PvpManager2.isPvpUnlocked() },
        red = { PvpManager2.hasRedDot() },
    ),
    ActivityItem(
        name = { GameApp.instance.getWrapString(R.string.pvp2) },
        route = { NavRoutes.navigateTo("pvp2") },
        frame = { "pvp2_frame" },
        lockedToast = SharedHolder.instance.core.getUnlockById(20).desc,
        unlock = { PvpManager.isPvpUnlocked() },
        red = { PvpManager.hasPendingTasks() },
    ),
)

@Composable
fun DungeonAllScreen() {
    GameBackground(
        title = stringResource(R.string.challenge),
        content = DungeonScreenComposables.backgroundLambda,
    )
}

/**
 * One entry row: the frame image with the name over it, a red dot while [ActivityItem.red], a
 * lock while not [ActivityItem.unlock] (tapping then shows [ActivityItem.lockedToast]). Hidden
 * while [ActivityItem.show] is false.
 */
@Composable
fun ActivityItem(activity: ActivityItem) {
    if (!activity.show()) return
    val unlocked = activity.unlock()
    EffectButton(
        modifier = Modifier.fillMaxWidth().height(AppDimens.dimen150),
        onClick = { if (unlocked) activity.route() else publishStatus(activity.lockedToast) },
    ) {
        Image(
            painter = painterResource(getDrawableIdByName(activity.frame())),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize(),
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = activity.name(), style = MaterialTheme.typography.h1)
            val subText = activity.subText()
            if (subText.isNotEmpty()) Text(text = subText, style = MaterialTheme.typography.h4)
        }
        if (!unlocked) {
            Image(
                painter = painterResource(R.drawable.common_lock),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).padding(AppDimens.dimen26).size(AppDimens.dimen36),
            )
        }
        if (activity.red()) {
            Image(
                painter = painterResource(R.drawable.red_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(AppDimens.dimen26).size(AppDimens.dimen36),
            )
        }
    }
}
