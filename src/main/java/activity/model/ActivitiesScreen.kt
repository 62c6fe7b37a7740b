/*
 * Builds the activities hub. activityEntries returns six ActivityItem entries, and
 * ActivityAllScreen draws each one in a scrolling column inside GameBackground. Each entry's
 * title, route, frame image, unlock check and red-dot check are lambdas, and so is the optional
 * show check. lockedToast is instead a plain string, resolved when the list is built. Both
 * lotteries share unlock 18. The monthly draw has no lockedToast, and only the first lottery has a
 * red-dot check.
 */
package activity.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.evlavia.EvlaViaManager
import app.navigation.NavRoutes
import app.theme.AppDimens
import award.MelmeZoManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import feature.tower.ui.ActivityItem
import lottery.LotteryManager
import quest.MissionRewards
import screen.common.GameBackground
import tasks.TaskManager

/**
 * Resolves a string resource through GameApp's getWrapString. It is called from inside the name
 * lambdas, so the text is looked up only when a lambda runs.
 */
private fun text(id: Int) = GameApp.instance.getWrapString(id)
/**
 * Takes the desc of the unlock entry with this id from the core config. It runs at once, each time
 * activityEntries builds its list, unlike the lazy lambdas around it.
 */
private fun lockText(unlockId: Int) = SharedHolder.instance.core.getUnlockById(unlockId).desc

/**
 * The activities hub that the main menu's activities button opens (unlocks 17, 10, 31 and 18):
 * seven days, new tasks, world boss, both lotteries and the monthly draw while one runs.
 */
fun activityEntries(): List<ActivityItem> = listOf(
    ActivityItem(
        name = { text(R.string.seven_day_title) },
        route = { NavRoutes.navigateTo("seven_day") },
        show = { TaskManager.isEventActive() },
        frame = { "seven_day_activity_frame" },
        lockedToast = lockText(17),
        unlock = { TaskManager.isFeatureUnlocked() },
        red = { TaskManager.hasUnreadQuest() },
    ),
    ActivityItem(
        name = { text(R.string.new_quest_title) },
        route = { NavRoutes.navigateTo("new_task") },
        frame = { "activity_frame" },
        lockedToast = lockText(10),
        unlock = { MissionRewards.isSpecialUnlocked() },
        red = { MissionRewards.hasClaimableReward() },
    ),
    ActivityItem(
        name = { text(R.string.world_boss) },
        route = { NavRoutes.navigateTo("world_boss_screen") },
        frame = { "world_boss_frame" },
        lockedToast = lockText(31),
        unlock = { EvlaViaManager.isUnlocked() },
        red = { EvlaViaManager.canEnterBattle() },
    ),
    ActivityItem(
        name = { text(R.string.lottery_title1) },
        route = { NavRoutes.navigateTo("lottery_screen1") },
        frame = { "activity_frame" },
        lockedToast = lockText(18),
        unlock = { LotteryManager.isEighteenUnlocked() },
        red = { LotteryManager.isLotteryAvailable() },
    ),
    ActivityItem(
        name = { text(R.string.lottery_title2) },
        route = { NavRoutes.navigateTo("lottery_screen2") },
        frame = { "activity_frame" },
        lockedToast = lockText(18),
        unlock = { LotteryManager.isEighteenUnlocked() },
    ),
    ActivityItem(
        name = { text(R.string.monthly_draw_title) },
        route = { NavRoutes.navigateTo("monthly_draw") },
        show = { MelmeZoManager.isDrawAvailable() },
        frame = { "activity_frame" },
        unlock = { MelmeZoManager.isCurrentActivityUnlocked() },
    ),
)

@Composable
fun ActivityAllScreen() {
    // The title comes from resources, and the trailing block is the page content.
    GameBackground(title = stringResource(R.string.activities_title)) {
        // Fills the page with 10-dimen padding and 10-dimen gaps, and scrolls vertically so every
        // entry stays reachable on short screens.
        Column(
            modifier = Modifier.fillMaxSize().padding(AppDimens.dimen10).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppDimens.dimen10),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A new entry list, with freshly read lock texts, is built whenever this block runs.
            activityEntries().forEach { ActivityItem(activity = it) }
        }
    }
}
