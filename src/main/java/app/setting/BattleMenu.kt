/*
 * Defines the battle menu's four entries (battle info, speed, tutorial and quit) as SettingItem
 * values whose name, icon and action are lambdas, and draws a list of them as a vertical column of
 * image buttons. Labels and icons are read while the column composes, so the speed entry reflects
 * SpeedManager's current speed. A click runs the item's action, then clears and refills the shared
 * snapshot list so the column composes again with fresh labels and icons. Quitting goes straight
 * back on the debug battle route; otherwise a confirmation dialog ends the battle and reports the
 * loss to the manager for the current game mode.
 */
package app.setting

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import app.codec.getDrawableIdByName
import app.navigation.NavRoutes
import app.state2.UiStateHolder
import app.tower.TowerBattleManager
import app.theme.DesignTokens
import app.evlavia.EvlaViaManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Event
import event.EventManager
import pvp.PvpManager
import pvp.PvpManager2
import ui.button.EffectButton
import ui.dialog.CommonAlert

/**
 * Each field is a lambda, so the value is computed on every call rather than once when the item is
 * built.
 */
val infoItem: SettingItem = SettingItem(
    name = { getInfoLabel() },
    icon = { getInfoIcon() },
    action = { onInfoClick() }
)

val speedItem: SettingItem = SettingItem(
    name = { getSpeedLabel() },
    icon = { getSpeedIcon() },
    action = { toggleSpeed() }
)

private fun getInfoLabel(): String {
    return GameApp.instance.getWrapString(R.string.battle_info)
}

private fun getInfoIcon(): Int {
    return R.drawable.battle_menu_info
}

private fun onInfoClick() {
    UiStateHolder.showBattleReport.value = true
}

/**
 * Changes after cycleSpeed; the list refill in onItemClick makes the column read it again.
 */
private fun getSpeedLabel(): String {
    return SpeedManager.currentSpeed.description
}

private fun getSpeedIcon(): Int {
    // The current speed stores its icon as a drawable name, which is resolved to a resource id
    // here.
    return getDrawableIdByName(SpeedManager.currentSpeed.icon)
}

private fun toggleSpeed() {
    SpeedManager.cycleSpeed()
}

val tutorItem: SettingItem = SettingItem(
    name = { getTutorLabel() },
    icon = { getTutorIcon() },
    action = { onTutorClick() }
)

private fun getTutorLabel(): String {
    return GameApp.instance.getWrapString(R.string.tutor)
}

private fun getTutorIcon(): Int {
    return R.drawable.battle_menu_help
}

private fun onTutorClick() {
    UiStateHolder.showHelp.value = true
}

val quitItem: SettingItem = SettingItem(
    name = { getQuitLabel() },
    icon = { getQuitIcon() },
    action = { onQuitClick() }
)

private fun getQuitLabel(): String {
    return GameApp.instance.getWrapString(R.string.quit)
}

private fun getQuitIcon(): Int {
    return R.drawable.battle_menu_quit
}

private fun onQuitClick() {
    // On the debug_battle route, quitting skips the confirmation and just goes back.
    if (NavRoutes.isCurrentRoute("debug_battle")) {
        NavRoutes.handleBackPress()
    } else {

        // Setting dialogState shows the alert; the battle only ends if the user confirms.
        UiStateHolder.dialogState.value = CommonAlert(
            title = GameApp.instance.getWrapString(R.string.quit_battle_title),
            content = GameApp.instance.getWrapString(R.string.quit_battle_content),
            onConfirm = { quitBattle() }
        )
    }
}

private fun quitBattle() {
    // Read before battleRunning is set to false below, so it holds whether the battle was still
    // running at quit time. It is only used by the final branch.
    val isBoss: Boolean = SharedHolder.getInstance().battleRunning.value
    // The battle is terminated before the running flag is cleared.
    SharedHolder.getInstance().battleHolder.value.terminate()
    SharedHolder.getInstance().battleRunning.value = false
    // Mode checks run in this order and only the first match acts. Each manager gets an empty
    // first list and the non-null roles.
    if (SharedHolder.getInstance().gameMode.value.isDuoMode()) {
        PvpManager.onBattleLose(
            listOf(),
            SharedHolder.getInstance().roles.values.filterNotNull()
        )
    } else if (SharedHolder.getInstance().gameMode.value.isSoloMode()) {
        PvpManager2.onBattleLost(listOf(), SharedHolder.getInstance().roles.values.filterNotNull())
    } else if (SharedHolder.getInstance().gameMode.value.isSquadMode()) {
        EvlaViaManager.onBattleFailed(listOf(), SharedHolder.getInstance().roles.values.filterNotNull())
    } else if (SharedHolder.getInstance().gameMode.value.isTrioMode()) {
        // Tower mode closes the tower battle and then navigates to tower_screen.
        SharedHolder.getInstance().battleHolder.value.terminate()
        SharedHolder.getInstance().battleRunning.value = false
        TowerBattleManager.closeBattle(listOf(), SharedHolder.getInstance().roles.values.filterNotNull())
        NavRoutes.navigateTo("tower_screen")
    } else {
        // Any other mode restarts the current event. This needs currentEvent to hold an Event, or
        // the cast throws.
        EventManager.startEvent(
            EventManager.currentEvent.value as Event,
            false,
            true,
            isBoss
        )
    }
}

/**
 * List order is the order the buttons appear, top to bottom.
 */
val battleSettingItems: SnapshotStateList<SettingItem> =
    mutableStateListOf(infoItem, speedItem, tutorItem, quitItem)

@Composable
fun SettingColumn(modifier: Modifier, settings: SnapshotStateList<SettingItem>) {
    // The width equals the icon size. animateContentSize animates any height change when the list
    // changes.
    Box(
        modifier = modifier
            .width(DesignTokens.AppDimens.getDimen52Alt())
            .animateContentSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Iterating the snapshot list inside composition subscribes to it, so clearing and
            // refilling it triggers recomposition.
            settings.forEach { item ->
                EffectButton(
                    onClick = {
                        onItemClick(item, settings)
                    },
                    maxIntervalMs = 200
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // icon() and name() are evaluated here on each composition.
                        Image(
                            painter = painterResource(item.icon()),
                            contentDescription = item.name(),
                            modifier = Modifier.size(DesignTokens.AppDimens.getDimen52Alt())
                        )
                        Spacer (Modifier.size(DesignTokens.AppDimens.getDimen4()))
                    }
                }
            }
        }
    }
}

/**
 * The action runs first, so the refill shows the state it produced.
 */
private fun onItemClick(item: SettingItem, list: SnapshotStateList<SettingItem>) {
    item.action()
    // Re-fill the list so that labels and icons are read again
    val temp = list.toList()
    // temp is copied before clear, because clear would otherwise empty the items being re-added.
    list.clear()
    list.addAll(temp)
}
