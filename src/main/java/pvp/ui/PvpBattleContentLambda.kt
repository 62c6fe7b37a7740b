/*
 * Shows the PvP battle screen. While the shared battle is running it draws the arena; otherwise it
 * shows a preparation layout whose start callback is tryStartBattle. In both cases a settings
 * column is drawn over the left edge. tryStartBattle checks the chosen party, saves the ordered
 * ally ids encrypted in preferences, passes the role map to SharedHolder and starts the battle.
 * When no ally is chosen, confirming the alert runs resetBattle, which ends the battle as a loss.
 */
package pvp.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.battle.BattleHolder
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.role.Role

import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.codec.CryptoHelper
import app.logic.PartyState
import app.save.PrefsStore
import app.setting.SettingColumn
import app.setting.battleSettingItems
import app.state2.UiStateHolder
import app.theme.AppDimens
import game.GameMode
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import pvp.PvpManager
import pvp.PvpManager2
import ui.dialog.CommonAlert

object PvpBattleContentLambda {
    /**
     * Filter passed to the preparation layout; it lets every ally through.
     */
    fun acceptAnyAlly(ally: Ally): Boolean = true

    /**
     * Returns true when the request was handled (alert shown or battle attempted) and false when a
     * party rule failed; only the first lead ally found is acted on, because every branch inside
     * the loop returns.
     */
    fun tryStartBattle(): Boolean {
        // 没有可出战的角色时弹窗提示
        if (PartyState.battleAllyMap.values.isEmpty()) {
            UiStateHolder.dialogState.value = CommonAlert(
                content = GameApp.instance.getWrapString(R.string.no_role_to_battle_tips),
                onConfirm = { resetBattle() }
            )
            return true
        }
        PartyState.battleAllyMap.values.forEach {
            if (PartyState.isLeadAlly(it)) {
                // 检查只能带一个主角
                if (PartyState.battleAllyMap.values.count { PartyState.isLeadAlly(it) } > 1) {
                    publishStatus(GameApp.instance.getWrapString(R.string.only_one_master_tips))
                    return false
                }
                // Needs at least one enemy position holding a role that is not over; if every slot
                // is empty or over, the start is refused.
                if (positionListEnemy.none { pos ->  SharedHolder.instance.roles[pos]?.let { !it.isOver() } == true }) {
                    publishStatus(GameApp.instance.getWrapString(R.string.pvp_ally_error))
                    return false
                }
                val map = PartyState.battleRoleMapWithSkills
                PvpManager2.selectedAllyIds.clear()
                // toSortedMap orders the ids by map key, so the saved list follows key order
                // rather than insertion order.
                PvpManager2.selectedAllyIds.addAll(map.toSortedMap().values.map { it.getAlly().id })
                val json = Json.encodeToString(PvpManager2.selectedAllyIds)
                // If encryption returns null, an empty string is saved under the key.
                val allyIds = (CryptoHelper.encryptContent(json) ?: "")
                PrefsStore.putRaw(
                    "xp0oh",
                    allyIds
                )
                SharedHolder.instance.setRoleMap(map)
                // When the role map fails validation the battle is not started, yet the method
                // still returns true.
                if (SharedHolder.instance.isRoleInvalid())
                    publishStatus(GameApp.instance.getWrapString(R.string.pvp_error_ally))
                else
                    SharedHolder.instance.startBattle()
                return true
            }
        }
        // 提示必须带主角
        publishStatus(GameApp.instance.getWrapString(R.string.master_need_tips))
        return false
    }

    private fun resetBattle() {
        // Stops the battle and clears the running flag before reporting a loss with an empty first
        // list and every non-null current role; duo mode reports through PvpManager, other modes
        // through PvpManager2.
        SharedHolder.instance.battleHolder.value.terminate()
        SharedHolder.instance.battleRunning.value = false
        if (SharedHolder.instance.gameMode.value.isDuoMode())
            PvpManager.onBattleLose(emptyList(), SharedHolder.instance.roles.values.filterNotNull())
        else
            PvpManager2.onBattleLost(emptyList(), SharedHolder.instance.roles.values.filterNotNull())
    }

    /**
     * Moves the settings column down by dimen16Alt2, converted to pixels with the layer's density.
     */
    private fun GraphicsLayerScope.applyTranslationY() {
        translationY = AppDimens.dimen16Alt2.toPx()
    }

    @Composable
    fun BoxScope.renderBattleBackground() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Picks the arena or the preparation layout from the running flag.
            if (SharedHolder.instance.battleRunning.value) {
                BattleArenaLayout.battleFieldLayout(battleRoles = SharedHolder.instance.roles)
            } else {
                PvpPrepareBattleLayout(::acceptAnyAlly, start = ::tryStartBattle)
            }
        }
        // Declared after the Column in the same Box, so it is drawn on top, centred vertically at
        // the start edge with start padding.
        SettingColumn(
            Modifier.align(Alignment.CenterStart)
                .padding(start = AppDimens.dimen6)
                .graphicsLayer { applyTranslationY() },
            battleSettingItems
        )
    }
}
