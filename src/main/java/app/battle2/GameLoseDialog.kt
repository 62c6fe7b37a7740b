/*
 * Shows a defeat panel while the role list in the given state is non-empty, and leaves the battle
 * once that panel leaves composition. Dismissing empties the list, which removes the branch and
 * fires the dispose handler. That handler reads the current game mode and either opens the
 * matching screen or restarts the current event. The text also branches on mode: squad mode adds
 * the pending world boss damage, solo and duo name the opponent held by their manager, other modes
 * name an enemy role's race, and each dead player-side role gets its own line.
 */
package app.battle2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.battle.SharedHolder
import app.theme.AppDimens
import app.navigation.NavRoutes
import app.state2.UiStateHolder
import app.evlavia.EvlaViaManager
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.core.model.role.Role
import event.EventManager
import pvp.PvpManager
import pvp.PvpManager2
import rank.RankData
import ui.dialog.PanelDialog
import com.pelsalio.core.logic.identifier.isPlayerSide

/**
 * 游戏输了对话框组件
 */
@Composable
fun GameLoseDialog(result: MutableState<List<Role>>) {
    // Reading result.value here subscribes this composable to the state, so clearing it recomposes
    // and drops everything inside the if below.
    val roles = result.value
    if (roles.isNotEmpty()) {
        // Keyed on Unit, this runs once each time the non-empty branch enters composition and
        // clears the shared dialog state held by UiStateHolder.
        LaunchedEffect(Unit) {
            UiStateHolder.dialogState.value = null
        }
        // onDispose runs when this branch leaves composition, for example after clearResult
        // empties the list, so the navigation below happens only after the panel is gone.
        DisposableEffect(Unit) {
            onDispose {
                // 对话框关闭后返回当前模式对应的界面
                if (SharedHolder.instance.gameMode.value.isSoloMode()) {
                    // Before returning to opponent selection, the solo opponent is replaced with a
                    // new RankData built from the current time in milliseconds; duo mode does the
                    // same with its own manager.
                    PvpManager2.currentOpponent.value = RankData(System.currentTimeMillis())
                    NavRoutes.navigateTo("pvp_choose_enemy")
                } else if (SharedHolder.instance.gameMode.value.isDuoMode()) {
                    PvpManager.currentOpponent.value = RankData(System.currentTimeMillis())
                    NavRoutes.navigateTo("pvp2_choose_enemy")
                } else if (SharedHolder.instance.gameMode.value.isTrioMode()) {
                    NavRoutes.navigateTo("tower_screen")
                } else if (SharedHolder.instance.gameMode.value.isSquadMode()) {
                    NavRoutes.navigateTo("world_boss_screen")
                } else {
                    // Any mode not matched above restarts the current event with both flags false.
                    EventManager.startEvent(EventManager.currentEvent.value, false, false)
                }
            }
        }
        // remember keyed on result keeps the same dismiss lambda across recompositions as long as
        // the state object stays the same.
        val onDismiss = remember(result) { { result.clearResult() } }
        PanelDialog(
            onDismiss = onDismiss,
            buttons = GameLoseDialogSingletons.loseDialogContent
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.getDimen10()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 顶部间距
                Spacer(modifier = Modifier.size(AppDimens.getDimen10()))

                // Only squad mode shows the damage line. Squad mode then falls through to the else
                // branch below, so it also shows the enemy race line.
                if (SharedHolder.instance.gameMode.value.isSquadMode()) {
                    // 显示世界Boss伤害
                    Text(
                        text = "${stringResource(R.string.world_boss_damage)}:${EvlaViaManager.pendingDamage}",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Red,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h1
                    )
                    Spacer(modifier = Modifier.size(AppDimens.getDimen10()))
                }

                if (SharedHolder.instance.gameMode.value.isSoloMode()) {
                    Text(
                        text = stringResource(
                            R.string.failed_to,
                            PvpManager2.currentOpponent.value.userName
                        ),
                        color = Color.Black,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
                } else if (SharedHolder.instance.gameMode.value.isDuoMode()) {
                    Text(
                        text = stringResource(
                            R.string.failed_to,
                            PvpManager.currentOpponent.value.userName
                        ),
                        color = Color.Black,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
                } else {
                    // In every mode except solo and duo, roles must contain at least one role that
                    // is not on the player side, otherwise first throws.
                    val opponent = roles.first { role: Role -> !role.isPlayerSide() }
                    Text(
                        text = stringResource(
                            R.string.failed_to,
                            opponent.getRace().name
                        ),
                        color = Color.Black,
                        style = MaterialTheme.typography.h2
                    )
                    Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
                }

                // 间距
                Spacer(modifier = Modifier.size(AppDimens.getDimen10()))

                // Each dead player-side role produces one line plus a small spacer, in list order;
                // if none died, nothing is added.
                roles.filter { it.isPlayerSide() }
                    .filter { it.isDeath() }
                    .forEach {
                        Text(
                            text = stringResource(
                                R.string.die_in_battle,
                                it.getRace().name
                            ),
                            color = Color.Black,
                            style = MaterialTheme.typography.h2
                        )
                        Spacer(modifier = Modifier.size(AppDimens.getDimen4()))
                    }
            }
        }
    }
}

/**
 * 清除对话框状态
 */
private fun MutableState<List<Role>>.clearResult() {
    // The empty list makes the caller's isNotEmpty check false, which removes the dialog and
    // triggers the dispose navigation.
    this.value = emptyList()
}
