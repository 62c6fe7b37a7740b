/*
 * Renders a boss battle screen that shows a preparation layout until the shared holder reports a
 * running battle, then shows the battle field built from the holder's roles. The start callback
 * runs its checks in a fixed order: a lead ally must be in the party, an enemy slot must hold a
 * role that is not over, and every non-hero ally must pass the filter. Each failed check publishes
 * a status message and returns false. Only after all checks pass is the formation pushed into the
 * shared holder and the battle started. A settings column floats over the left edge.
 */
package evlavia.ui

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

import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.logic.role.positionListEnemy
import com.pelsalio.core.model.Ally

import app.logic.PartyState
import app.theme.AppDimens
import app.theme.ColorPalette
import app.evlavia.EvlaViaManager
import app.battle.SharedHolder
import app.battle2.BattleArenaLayout
import app.setting.SettingColumn
import app.setting.battleSettingItems
import screen.common.GameBackground

@Composable
fun EvlaViaBattleScreen() {
    // Remembered across recompositions and only ever set to true here, so after one successful
    // start every later press returns false while the screen stays composed.
    val isBattlePlaying = remember { mutableStateOf(false) }

    // The key Unit never changes, so the allies are reloaded from save once, when the screen
    // enters composition.
    LaunchedEffect(Unit) {
        PartyState.reloadAlliesFromSave()
    }

    GameBackground(
        imageRes = R.drawable.bg_1,
        title = stringResource(R.string.world_boss),
        tint = ColorPalette.getColorSlot03(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The branch is re-evaluated on recomposition, so the battle field replaces the
            // preparation layout once the battle is running.
            if (!SharedHolder.instance.battleRunning.value) {
                val requiredClasses = EvlaViaManager.getTodayBoss()
                val weekBossIds = EvlaViaManager.loadIdList()
                // An ally passes only if its mainId is not in the loaded id list and, when today
                // has a boss, matchesBossType accepts it; with no boss only the id check applies.
                // For example, an ally whose mainId is in the list fails even if its type matches.
                val checkOffical: (Ally) -> Boolean = { ally ->
                    !weekBossIds.contains(ally.mainId) && (requiredClasses == null ||
                        with(EvlaViaManager) { requiredClasses.matchesBossType(ally) })
                }
                EvlaViaPrepareBattleLayout(
                    filter = checkOffical,
                    start = {
                        if (!isBattlePlaying.value) {
                            // A lead ally is required; without one the start is refused before
                            // enemies or filters are checked.
                            val lordAlly = PartyState.battleAllyMap.values.firstOrNull { PartyState.isLeadAlly(it) }
                            if (lordAlly == null) {
                                val placeholder = GameApp.instance.getWrapString(R.string.master_need_tips)
                                publishStatus(placeholder)
                                return@EvlaViaPrepareBattleLayout false
                            }

                            val enemyPositions = positionListEnemy
                            // Only enemy position indices are inspected, and an empty slot or a
                            // role whose isOver is true does not count as an enemy.
                            val hasEnemy = enemyPositions.any { index ->
                                val role = SharedHolder.instance.roles[index]
                                role != null && !role.isOver()
                            }
                            if (!hasEnemy) {
                                val placeholder = GameApp.instance.getWrapString(R.string.world_boss_not_found)
                                publishStatus(placeholder)
                                return@EvlaViaPrepareBattleLayout false
                            }

                            // Heroes skip the filter, and one failing non-hero is enough to refuse
                            // the start.
                            val hasInvalidAlly = PartyState.battleAllyMap.values
                                .filterNot { it.isHero }
                                .any { ally -> !checkOffical(ally) }
                            if (hasInvalidAlly) {
                                val weekBoss = EvlaViaManager.getTodayBoss()
                                val placeholder = GameApp.instance.getWrapString(R.string.world_boss_formation_limit)
                                // Today's boss description is appended so the message names the
                                // restriction; with no boss the bare text is shown.
                                val message = if (weekBoss != null) {
                                    placeholder + ": " + weekBoss.desc
                                } else {
                                    placeholder
                                }
                                publishStatus(message)
                                return@EvlaViaPrepareBattleLayout false
                            }

                            val formation = PartyState.getAdvanceRoleMap()
                            SharedHolder.instance.setRoleMap(formation)
                            // This check runs after setRoleMap has received the formation, and
                            // unlike the earlier failures this path returns true while leaving
                            // isBattlePlaying false.
                            if (SharedHolder.instance.isRoleInvalid()) {
                                val placeholder = GameApp.instance.getWrapString(R.string.world_boss_not_found)
                                publishStatus(placeholder)
                                return@EvlaViaPrepareBattleLayout true
                            }
                            // Set before startBattle so a repeated press cannot start a second
                            // battle.
                            isBattlePlaying.value = true
                            SharedHolder.instance.startBattle()
                            return@EvlaViaPrepareBattleLayout true
                        }
                        false
                    },
                )
            } else {
                BattleArenaLayout.battleFieldLayout(SharedHolder.instance.roles)
            }
        }
        SettingColumn(
            modifier = Modifier.align(Alignment.CenterStart)
                .padding(start = AppDimens.smallPadding)
                .graphicsLayer {
                    // The negative value lifts the column, and toPx converts the dp offset using
                    // the density available inside the graphicsLayer block.
                    translationY = -AppDimens.settingColumnOffsetY.toPx()
                },
            settings = battleSettingItems,
        )
    }
}
