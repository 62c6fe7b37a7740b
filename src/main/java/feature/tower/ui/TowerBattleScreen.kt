/*
 * Shows the tower-mode battle screen, which prepares the enemy team for the current tower on entry
 * and swaps the prepare layout for the battle field while a battle runs. SharedHolder's
 * battleRunning state decides which layout shows. A local started flag stops a second start until
 * that state turns false again. A settings column sits over the left edge of the background.
 */
package feature.tower.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.logic.PartyState
import app.setting.SettingColumn
import app.setting.battleSettingItems
import app.theme.DesignTokens
import app.tower.TowerBattleManager
import com.pelsalio.chuanqirensheng.R
import screen.common.GameBackground

@Composable
fun TowerBattleScreen() {
    // The flag is remembered per composition, so leaving and re-entering the screen also clears
    // it.
    val isBattleStarted = remember { mutableStateOf(false) }
    // This value is read during composition, but the setup effect below runs only once, so a later
    // tower change does not rebuild the enemy team.
    val selectedTower = TowerBattleManager.currentTower.value

    // Guards against starting twice; only marks the battle started when validation passes
    val doStart: () -> Boolean = {
        if (!isBattleStarted.value) {
            val ok = TowerBattleManager.validateAndStart()
            if (ok) {
                isBattleStarted.value = true
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    // 进页面准备敌队
    LaunchedEffect(Unit) {
        // Allies are reloaded from the save first, then the enemy team is built for the selected
        // tower and the allies are restored.
        PartyState.reloadAlliesFromSave()

        TowerBattleManager.setupEnemyTeam(selectedTower)
        TowerBattleManager.restoreAllies()
    }

    // 战斗状态变为 false 时复位 UI
    LaunchedEffect(SharedHolder.instance.battleRunning.value) {
        if (!SharedHolder.instance.battleRunning.value) {
            isBattleStarted.value = false
        }
    }

    GameBackground(
        imageRes = R.drawable.tower_battle_bg,
        title = stringResource(R.string.tower_mode),
        tint = DesignTokens.ColorPalette.colorSlot03
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (SharedHolder.instance.battleRunning.value) {
                BattleArenaLayout.battleFieldLayout(SharedHolder.instance.roles)
            } else {
                TowerPrepareBattleLayout(
                    filter = TowerBattleManager.allyFilterFor(selectedTower),
                    start = doStart
                )
            }
        }

        SettingColumn(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = DesignTokens.AppDimens.dimen6)
                .graphicsLayer { translationY = DesignTokens.AppDimens.dimen16Alt2.toPx() },
            settings = battleSettingItems
        )
    }
}
