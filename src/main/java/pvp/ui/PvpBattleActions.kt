/*
 * Validates the chosen PVP party against the day's arena rule, saves the chosen ally ids and hands
 * the party to SharedHolder to fight. PvpBattleLayout shows the battle field while a battle runs,
 * and otherwise shows the preparation layout, whose start button runs tryStartBattle with
 * isAllyInTeam as the filter. All state lives in the PartyState, PvpManager and SharedHolder
 * singletons.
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
import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.codec.CryptoHelper
import app.logic.PartyState
import app.save.PrefsStore
import app.setting.SettingColumn
import app.setting.battleSettingItems
import app.state2.UiStateHolder
import app.theme.AppDimens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Ally
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import pvp.PvpManager
import ui.dialog.CommonAlert

internal object PvpBattleActions {
    fun isAllyInTeam(ally: Ally): Boolean {
        val pvpManager = PvpManager
        return with(pvpManager) { todayArena().matchesArenaType(ally) }
    }

    /**
     * 开始战斗
     * @param isAllowedAlly (Ally) -> Boolean
     * @return Boolean
     */
    private fun tryStartBattle(isAllowedAlly: (Ally) -> Boolean): Boolean {
        // Returns false when a rule check fails and true once the request is handled; the checks
        // stop at the first failure. An empty party opens an alert whose confirm ends the battle.
        if (PartyState.battleAllyMap.values.isEmpty()) {
            UiStateHolder.dialogState.value = CommonAlert(
                content = GameApp.instance.getWrapString(R.string.no_role_to_battle_tips),
                onConfirm = {
                    endBattle()
                })
            return true
        }

        // Exactly one lead ally is required: having none fails here, and having two or more fails
        // just below.
        val lead = PartyState.battleAllyMap.values.firstOrNull {
            PartyState.isLeadAlly(it)
        } ?: run {
            publishStatus(GameApp.instance.getWrapString(R.string.master_need_tips))
            return false
        }
        if (PartyState.battleAllyMap.values.count { PartyState.isLeadAlly(it) } > 1) {
            publishStatus(GameApp.instance.getWrapString(R.string.only_one_master_tips))
            return false
        }
        // Needs an enemy slot that holds a role not yet over; an empty slot does not count, since
        // null == false is false.
        if (!positionListEnemy.any {
                SharedHolder.instance.roles[it]?.isOver() == false
            }) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_ally_error))
            return false
        }
        // Heroes skip the arena rule; any other ally that fails it blocks the start.
        if (PartyState.battleAllyMap.values.any {
                !it.isHero && !isAllowedAlly(it)
            }) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp2_rule_desc) + PvpManager.todayArena().desc)
            return false
        }
        val roleMap = PartyState.battleRoleMapWithSkills
        // Ids follow the role map's key order, so keys 3, 0, 1 give the ids of the roles at 0, 1,
        // 3, and positions can later be restored by index.
        PvpManager.selectedAllyIds.apply {
            clear()
            addAll(roleMap.toSortedMap().values.map { it.getAlly().id })
        }
        val todayImumData =
            Json.encodeToString(ListSerializer(Int.serializer()), PvpManager.selectedAllyIds)
        // This is saved before the role check below, so even a rejected party's order is kept.
        PrefsStore.putRaw("xp0ohd2", CryptoHelper.encryptContent(todayImumData).orEmpty())

        SharedHolder.instance.setRoleMap(roleMap)
        // An invalid map only publishes a notice, yet the method still returns true.
        if (SharedHolder.instance.isRoleInvalid()) {
            publishStatus(GameApp.instance.getWrapString(R.string.pvp_error_ally))
        } else {
            SharedHolder.instance.startBattle()
        }
        return true
    }

    /**
     * 结束战斗
     */
    private fun endBattle() {
        // Stops the battle and clears the running flag so PvpBattleLayout falls back to
        // preparation, then reports a loss to PvpManager with all non-null roles.
        SharedHolder.instance.battleHolder.value.terminate()
        SharedHolder.instance.battleRunning.value = false
        if (SharedHolder.instance.gameMode.value.isDuoMode()) {
            PvpManager.onBattleLose(
                emptyList(), SharedHolder.instance.roles.values.filterNotNull()
            )
        } else {
            PvpManager.onBattleLose(
                emptyList(), SharedHolder.instance.roles.values.filterNotNull()
            )
        }
    }

    /**
     * Shifts the setting column down by dimen16Alt2 converted to pixels.
     */
    private val layerScopeAlt2: GraphicsLayerScope.() -> Unit = {
        translationY = AppDimens.dimen16Alt2.toPx()
    }

    /**
     * PVP准备界面
     */
    @Composable
    internal fun BoxScope.PvpBattleLayout() {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (SharedHolder.instance.battleRunning.value) {
                BattleArenaLayout.battleFieldLayout(SharedHolder.instance.roles)
            } else {
                PvpPrepareBattleLayout(
                    allow = { isAllyInTeam(it) },
                    start = { tryStartBattle(isAllowedAlly = { isAllyInTeam(it) }) })
            }
        }
        // It is drawn after the Column in the Box, so it overlays the Column at the start edge,
        // centred vertically.
        SettingColumn(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = AppDimens.dimen6)
                .graphicsLayer(layerScopeAlt2),
            battleSettingItems
        )
    }
}
