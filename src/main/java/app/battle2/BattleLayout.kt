/*
 * Draws the battle screen for an event and decides when a battle may start. While the event is
 * unfinished, battleLayout shows the live arena if a battle is running, and otherwise shows the
 * preparation view built by prepareBattleLayout. The preparation view's start button and its
 * empty-slot picker both call back into canStartBattle. canStartBattle reads the party from
 * PartyState and the roles from SharedHolder and UiStateHolder, and it installs the role map
 * before starting the battle. The settings column is drawn on top whether or not the event is
 * done.
 */
package app.battle2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import app.logic.PartyState
import app.battle.SharedHolder
import app.panel.PanelState
import app.setting.SettingColumn
import app.setting.battleSettingItems
import app.state2.UiStateHolder
import app.theme.AppDimens
import screen.ally.AllyCardsRow
import screen.ally.SelectAllyData
import ui.button.ButtonSize
import ui.button.GameButton
import ui.dialog.CommonAlert
import event.EventManager
import event.EventUtils
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.Event

object BattleLayout {

    @Composable
    fun battleLayout(
        event: Event,
        slots: Int = 8,
        godUuid: String? = null,
        allyFilter: (Ally) -> Boolean = { true },
        content: @Composable ColumnScope.() -> Unit = {},
    ) {
        // Once EventManager marks the event as done, the Box draws neither the arena nor the
        // preparation view, and only the settings column is left.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val eventState = EventManager.getEventState(event)

            if (!eventState.done.value) {
                if (SharedHolder.instance.battleRunning.value) {
                    BattleArenaLayout.battleFieldLayout(SharedHolder.instance.roles, content)
                } else {
                    // The start lambda captures godUuid and passes it down, so prepareBattleLayout
                    // never sees godUuid but the check still applies to it.
                    prepareBattleLayout(event, allyFilter, slots, content, {
                        canStartBattle(event, allyFilter, godUuid, slots)
                    })
                }
            }

            SettingColumn(
                modifier = Modifier.align(Alignment.CenterStart).graphicsLayer { translationY = AppDimens.settingOffsetY.toPx() },
                settings = battleSettingItems
            )

        }
    }

    /**
     * Returns false and publishes a status tip whenever a requirement fails; the start button and
     * the ally picker invoke it, though the button's onClick drops the result. Checks run in a
     * fixed order (lead ally, god, single slot, live enemy), so only the first unmet one is
     * reported.
     */
    private fun canStartBattle(
        event: Event,
        allyFilter: (Ally) -> Boolean,
        godUuid: String?,
        slots: Int,
    ): Boolean {
        // A non-empty UiStateHolder.roles list blocks any start before the fail-event check runs.
        if (UiStateHolder.roles.value.isNotEmpty()) return false

        return when {
            // When consumeFailEvent returns true, the event is finished as failed and the negation
            // sends control to the else branch, which returns true without starting a battle.
            !EventUtils.consumeFailEvent(event).let {
                if (it) EventManager.finishEvent(event, false)
                it
            } -> {
                // Only living battle allies count, and at least one of them must pass allyFilter;
                // otherwise the player gets the alert below.
                if (PartyState.battleAllyMap.values.filter { !it.isDead }.any(allyFilter)) {
                    when {
                        // The lead-ally rule applies only for events where alwaysMatches holds and
                        // the lead ally is alive; a dead lead ally skips the rule.
                        EventUtils.alwaysMatches(event) && !PartyState.leadAlly.isDead && PartyState.battleAllyMap.values.none { PartyState.isLeadAlly(it) } -> {
                            publishStatus(GameApp.instance.getWrapString(R.string.master_need_tips))
                            false
                        }
                        godUuid != null && PartyState.battleAllyMap.values.none { it.uuid == godUuid } -> {
                            publishStatus(GameApp.instance.getWrapString(R.string.god_need_tips))
                            false
                        }
                        // With one slot, some ally must sit at battlePosition 1. For example,
                        // slots = 1 with the only ally at position 2 fails here.
                        slots == 1 && PartyState.allies.none { it.battlePosition == 1 } -> {
                            publishStatus(GameApp.instance.getWrapString(R.string.single_ally_need_tips))
                            false
                        }
                        // Evaluates to true, and so blocks the start, either when
                        // positionListEnemy is null (because null != false) or when no enemy
                        // position holds a role with isOver false.
                        positionListEnemy?.none { enemyPosition ->
                            SharedHolder.instance.roles[enemyPosition]?.let {
                                !it.isOver
                            } ?: false
                        } != false -> {
                            publishStatus(GameApp.instance.getWrapString(R.string.pvp_ally_error))
                            false
                        }
                        else -> {
                            // Roles are only rebuilt while an enemy is still in the fight
                            if (SharedHolder.instance.roles.values.filterNotNull().filter { !it.isPlayerSide }.any { !it.isOver }) {
                                // The role map is built from the party for the given slot count,
                                // and it must be set before startBattle runs.
                                SharedHolder.instance.setRoleMap(PartyState.getRolesForPosition(slots))
                                SharedHolder.instance.startBattle()
                            }
                            true
                        }
                    }
                } else {
                    // The alert's confirm shows the event again through showEventByType with
                    // false, and canStartBattle still returns true.
                    UiStateHolder.dialogState.value = CommonAlert(
                        content = GameApp.instance.getWrapString(R.string.no_role_to_battle_tips),
                        onConfirm = { EventManager.showEventByType(event, false) }
                    )
                    true
                }
            }
            else -> true
        }
    }

    @Composable
    fun prepareBattleLayout(
        event: Event,
        allyFilter: (Ally) -> Boolean = { true },
        slots: Int,
        content: @Composable (ColumnScope.() -> Unit) = {},
        start: () -> Boolean
    ) {

        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Spacer(Modifier.size(AppDimens.dimen54))

            BattleArenaLayout.enemiesRow(SharedHolder.instance.roles)

            Spacer(Modifier.size(AppDimens.dimen80))

            Column(
                modifier = Modifier.align(Alignment.End).graphicsLayer { translationX = AppDimens.contentOffsetX.toPx() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }

            GameButton(
                text = stringResource(R.string.start_battle),
                size = ButtonSize.Big,
                onClick = { start() }
            )

            Spacer(Modifier.size(AppDimens.dimen80))

            // While the panel is open, a spacer takes the place of the ally cards, so no slots can
            // be clicked.
            if (PanelState.visible.value) {
                Spacer(Modifier.fillMaxSize())
            } else {
                AllyCardsRow(
                    Modifier.fillMaxWidth(),
                    allies = PartyState.battleAllyMap,
                    count = slots,
                    showName = true,
                    highlight = true,
                    onAllyClick = { removeAllyFromBattle(it) },
                    emptyClick = { UiStateHolder.selectAllyData.value = SelectAllyData(slots, EventUtils.alwaysMatches(event), EventUtils.neverMatches(event), allyFilter) { start() } }
                )
            }
        }
    }

    /**
     * Moves the ally to position -1; the empty let discards the result, so the function returns
     * Unit.
     */
    private fun removeAllyFromBattle(it: Ally) = PartyState.moveAllyToPosition(it, -1).let { }

}
