/*
 * Shows the victory panel after a battle while `result` holds a non-empty role list; emptying that
 * list is what closes the panel. Three launched effects do separate jobs: one clears shared UI
 * state on entry, one drops the tower auto-continue option when trio mode or the next tower goes
 * away, and one runs a five-second countdown that starts the next tower battle. Dismissing the
 * panel either moves to a screen chosen by game mode or updates the current event. The body lists
 * defeated opposing roles, fallen player roles, squad-mode damage and, in trio mode, a checkbox
 * that switches the countdown on or off.
 */
package app.battle2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.role.Role
import app.theme.AppDimens
import app.battle.SharedHolder
import app.evlavia.EvlaViaManager
import app.tower.TowerBattleManager
import app.state2.UiStateHolder
import app.logic.PartyState
import app.navigation.NavRoutes
import event.EventManager
import event.SpecialEventIds
import pvp.PvpManager
import pvp.PvpManager2
import rank.RankData
import ui.dialog.PanelDialog
import kotlinx.coroutines.delay

@Composable
fun GameWinDialog(result: MutableState<List<Role>>) {
    // An empty list renders nothing, and every exit path sets `result` to an empty list, so that
    // empty value is how the dialog disappears.
    val roles = result.value.takeIf { it.isNotEmpty() } ?: return
    val sharedHolder = SharedHolder.getInstance()
    val currentMode = sharedHolder.gameMode.value

    // 三人模式下检查是否需要显示爬塔自动继续选项
    val isTrioMode = currentMode.isTrioMode()
    val towerManager = TowerBattleManager
    val hasNextTower = towerManager.findNextTower() != null
    // Besides trio mode and an existing next tower, the checkbox starts ticked only if
    // `battleDialogShown` is already true.
    val showTowerAutoContinue = isTrioMode && hasNextTower && towerManager.battleDialogShown.value

    // 自动继续倒计时状态
    var autoContinueFlag by remember(roles) {
        mutableStateOf(showTowerAutoContinue)
    }
    var countdownTime by remember(roles) {
        mutableIntStateOf(5)
    }

    // 进入时重置界面状态
    LaunchedEffect(Unit) {
        UiStateHolder.dialogState.value = null
        UiStateHolder.showBattleReport.value = false
    }

    // 当模式或楼层改变时，隐藏爬塔战斗确认对话框
    LaunchedEffect(isTrioMode, hasNextTower) {
        if (!isTrioMode || !hasNextTower) {
            TowerBattleManager.hideBattleDialog()
            autoContinueFlag = false
        }
    }

    // 自动继续倒计时逻辑
    LaunchedEffect(autoContinueFlag, roles) {
        // The conditions are checked again here because this effect restarts only when the flag or
        // the roles change.
        if (!isTrioMode || !hasNextTower || !autoContinueFlag) return@LaunchedEffect

        // 从5秒开始倒计时
        countdownTime = 5

        // Each pass waits one second and then decrements, so counting from 5 to 0 takes five
        // ticks. Unticking the checkbox changes `autoContinueFlag`, which cancels this effect at
        // `delay` and restarts it. The restarted effect then returns early.
        while (countdownTime > 0 && autoContinueFlag) {
            delay(1000)
            countdownTime--
        }

        // Both checks are needed because the loop can also end with the flag false. Emptying
        // `result` before `prepareNextBattle` hides the win panel first.
        if (autoContinueFlag && countdownTime == 0) {
            // 5秒结束，自动开始爬塔下一关
            result.value = emptyList() // 隐藏赢对话框
            TowerBattleManager.prepareNextBattle()
        }
    }

    // 定义导航动作
    val onNavigate: () -> Unit = remember(result) {
        {
            val mode = SharedHolder.getInstance().gameMode.value
            // 爬塔模式下关闭战斗对话框
            if (mode.isTrioMode()) {
                TowerBattleManager.hideBattleDialog()
            }
            result.value = emptyList()
            when {
                mode.isSoloMode() -> {
                    // The opponent is reset to a `RankData` built from the current time in
                    // milliseconds before the enemy-choice screen opens.
                    PvpManager2.currentOpponent.value = RankData(System.currentTimeMillis())
                    NavRoutes.navigateTo("pvp_choose_enemy")
                }
                mode.isDuoMode() -> {
                    PvpManager.currentOpponent.value = RankData(System.currentTimeMillis())
                    NavRoutes.navigateTo("pvp2_choose_enemy")
                }
                mode.isTrioMode() -> {
                    NavRoutes.navigateTo("tower_screen")
                }
                mode.isSquadMode() -> {
                    NavRoutes.navigateTo("world_boss_screen")
                }
                else -> {
                    val eventManager = EventManager
                    val event = eventManager.currentEvent.value
                    // If the event's first `playPara2` value is 0.0, or its play type is in the
                    // special list, the event is marked done and finished, temporary allies are
                    // removed, and the event is shown again with `true`. Otherwise the current
                    // event, which may be null, is passed to `specialEvent`.
                    if (event?.playPara2?.firstOrNull() == 0.0 || event?.play in SpecialEventIds.getPlayTypes()) {
                        eventManager.getEventState(eventManager.currentEvent.value!!).done.value = true
                        eventManager.getEventState(eventManager.currentEvent.value!!).finished.value = true
                        PartyState.removeTempAllies()
                        eventManager.showEventByType(eventManager.currentEvent.value!!, true)
                    } else {
                        UiStateHolder.specialEvent.value = eventManager.currentEvent.value
                    }
                }
            }
        }
    }

    // Any dismissal of the panel runs `onNavigate`. The buttons come from a shared singleton.
    PanelDialog(onDismiss = onNavigate, buttons = GameWinDialogSingletons.winDialogContent) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.getDimen10(), vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.size(AppDimens.getDimen10()))
            if (sharedHolder.gameMode.value.isSquadMode()) {
                // The damage shown is whatever `pendingDamage` holds when this recomposes.
                val damage = EvlaViaManager.pendingDamage
                Text(
                    text = "本次伤害: $damage",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Red,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h1
                )
                Spacer(modifier = Modifier.size(AppDimens.getDimen10()))
            }

            // Every non-player role is listed as defeated, whether or not it is dead. Player roles
            // appear below only if `isDeath` is set.
            val offenseRoles = roles.filter { !it.isPlayerSide }
            offenseRoles.forEach { role ->
                Text(
                    text = stringResource(R.string.win_over, role.race.name),
                    color = Color.Black,
                    style = MaterialTheme.typography.h3
                )
                Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
            }
            Spacer(modifier = Modifier.size(AppDimens.getDimen10()))

            val deathRoles = roles.filter { it.isPlayerSide }.filter { it.isDeath }
            deathRoles.forEach { role ->
                Text(
                    text = stringResource(R.string.die_in_battle, role.race.name),
                    color = Color.Black,
                    style = MaterialTheme.typography.h2
                )
                Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
            }

            // 三人模式下显示爬塔自动继续选项
            if (isTrioMode && hasNextTower) {
                Spacer(modifier = Modifier.size(AppDimens.getDimen10()))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Checkbox(
                        checked = autoContinueFlag,
                        onCheckedChange = {
                            autoContinueFlag = it
                            if (it) {
                                // Ticking the box sets `battleDialogShown` and resets the count to
                                // 5. The flag change restarts the countdown effect. Unticking
                                // hides the tower battle dialog.
                                towerManager.battleDialogShown.value = true
                                countdownTime = 5
                            } else {
                                TowerBattleManager.hideBattleDialog()
                            }
                        }
                    )
                    // This reads `countdownTime`, so each decrement recomposes the label (5, 4, …
                    // 1) while the box is ticked.
                    val displayText = if (autoContinueFlag) {
                        stringResource(R.string.tower_auto_continue_countdown, countdownTime)
                    } else {
                        stringResource(R.string.tower_auto_continue)
                    }
                    Text(
                        text = displayText,
                        color = Color.Black,
                        style = MaterialTheme.typography.h4
                    )
                }
            }
        }
    }
}
