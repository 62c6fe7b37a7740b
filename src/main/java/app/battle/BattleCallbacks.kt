/*
 * Provides the one BattleCallback that the battle engine uses to report back to the app and to
 * read app state. When a fight finishes, onBattleEnd picks a settlement path from the current game
 * mode: a debug page, one of several mode managers, or the shared holder for ordinary battles.
 * During the fight, the streaming hooks push log entries, field snapshots, the environment, sounds
 * and full-screen effects into shared UI state. The query members read the party, difficulty,
 * speed and debug stores on every access, so the engine always sees their current values.
 */
package app.battle

import app.ads.SoundManager
import app.battle.speed.SpeedManager
import app.clock.DifficultySelectionStore
import app.continuegame.GameProgress
import app.debug.DebugFlagStore
import app.effect.FullScreenEffect
import app.logic.PartyState
import app.navigation.NavRoutes
import app.state2.UiStateHolder
import app.tower.TowerBattleManager
import app.evlavia.EvlaViaManager
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.GameCore
import com.pelsalio.core.debug.CoreDebugConfig
import com.pelsalio.core.logic.battle.BattleCallback
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.GameSpeed
import com.pelsalio.core.model.environment.Environment
import com.pelsalio.core.model.info.BattleInfo
import com.pelsalio.core.model.info.BattleInfoLevel
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.isBattleTree
import com.pelsalio.core.music.SoundEffect
import event.EventManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pvp.PvpManager
import pvp.PvpManager2

object BattleCallbacks {

    /**
     * Declared as a val, so every read returns the same anonymous instance.
     */
    val callback = object : BattleCallback {

        // The extra win check, like the extra failure check at the end, is passed straight to
        // EventManager and is evaluated on each call.
        override fun extraIsGameWin(): Boolean = EventManager.isLocked()

        override suspend fun onBattleEnd(
            gameWin: Boolean,
            turnCount: Int,
            allies: List<Role>,
            enemies: List<Role>
        ) {
            // 调试模式：跳转到调试页面
            if (DebugFlagStore.showFps) {
                // Clears the running flag before leaving for the debug page; this path skips all
                // settlement.
                SharedHolder.instance.battleRunning.value = false
                NavRoutes.navigateTo("debug_game")
            } else if (SharedHolder.instance.gameMode.value.isSoloMode()) {
                // Every non-debug branch first drops the secondary skill and the selection, so the
                // next battle's UI starts without the choices from this fight.
                UiStateHolder.secondarySkill.value = null
                UiStateHolder.clearSelection()
                if (gameWin) {
                    PvpManager2.onBattleLost(allies, enemies)
                } else {
                    PvpManager2.onBattleWon(allies, enemies)
                }
            } else if (SharedHolder.instance.gameMode.value.isDuoMode()) {
                UiStateHolder.secondarySkill.value = null
                UiStateHolder.clearSelection()
                if (gameWin) {
                    PvpManager.onBattleLose(allies, enemies)
                } else {
                    PvpManager.onBattleWin(allies, enemies)
                }
            } else if (SharedHolder.instance.gameMode.value.isTrioMode()) {
                UiStateHolder.secondarySkill.value = null
                UiStateHolder.clearSelection()
                if (gameWin) {
                    // Each outcome plays its own sound and writes the combined ally and enemy
                    // roster into a UI list. The two outcomes use different lists. Both flash the
                    // upgrade dialog effect before passing control to TowerBattleManager.
                    GameCore.instance.onBattleEffect(SoundEffect.BattleFailed)
                    UiStateHolder.recommendedRoles.value = allies + enemies
                    FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.rewardEffect)
                    
                    TowerBattleManager.closeBattle(allies, enemies)
                } else {
                    GameCore.instance.onBattleEffect(SoundEffect.BattleWin)
                    UiStateHolder.roles.value = allies + enemies
                    FullScreenEffect.flashEffect(FullScreenEffect.dialogUpgradeState, FullScreenEffect.rewardEffect)
                    
                    TowerBattleManager.onBattleWon(allies, enemies)
                }
            } else if (SharedHolder.instance.gameMode.value.isSquadMode()) {
                UiStateHolder.secondarySkill.value = null
                UiStateHolder.clearSelection()
                if (gameWin) {
                    EvlaViaManager.onBattleFailed(allies, enemies)
                } else {
                    EvlaViaManager.onBattleWon(allies, enemies)
                }
            } else {
                UiStateHolder.secondarySkill.value = null
                UiStateHolder.clearSelection()
                
                // Only dead enemies are handed over. For example, with three enemies of whom two
                // died, two roles are passed. This runs before settlement whatever the outcome,
                // and the list returned by apply is not used.
                enemies.filter { it.isDeath() }.apply {
                    GameProgress.grantRoleSkills(this)
                }
                // 只有普通战斗在这里统一结算
                if (gameWin) {
                    SharedHolder.instance.onBattleLost(allies, enemies)
                } else {
                    SharedHolder.instance.onBattleWon(allies, enemies)
                }
            }
        }

        override fun onBattleInfo(info: BattleInfo) {
            // While verboseLog is on, every entry is dropped here.
            if (!DebugFlagStore.verboseLog) {
                // ExtraSkill entries go to their own list and skip the level filter.
                if (info.type == BattleInfoType.ExtraSkill) {
                    SharedHolder.instance.extraSkillInfos().add(info)
                } else if (info.battleInfoLevel.value > BattleInfoLevel.DEBUG.value) {
                    // The stored copy is stamped with the turn counter as it stands on arrival, so
                    // an entry received during turn 5 is saved with turn = 5. Dungeon entries are
                    // also shown as a status message.
                    SharedHolder.instance.battleInfos().add(info.copy(turn = SharedHolder.instance.battleTurn.intValue))
                    if (info.type == BattleInfoType.Dungeon) {
                        publishStatus(info.content)
                    }
                }
            }
        }

        override suspend fun onBattleUIUpdate(field: BattleField) {
            SharedHolder.instance.updateBattleField(field)
        }

        override fun onBattleEffect(type: SoundEffect) {
            // The same verboseLog flag mutes all sounds.
            if (DebugFlagStore.verboseLog) return

            if (type != SoundEffect.DuringDialog) {
                SoundManager.playSoundEffect(type)
            } else {
                // 对话音效：每隔100毫秒重复播放，共12次
                GameApp.globalScope.launch {
                    repeat(12) {
                        delay(100)
                        SoundManager.playSoundEffect(type)
                    }
                }
            }
        }

        override fun onCastSkill(skill: Skill) {
            // The skill id is written into the effect counter state.
            FullScreenEffect.effectCounter.intValue = skill.id
        }

        override fun onTurnBegin() {
            // Flashes the new-turn effect at the start of every turn.
            FullScreenEffect.flashEffect(FullScreenEffect.newTurnState, FullScreenEffect.nextEffect)
        }

        override fun onEnvironmentUpdate(environment: Environment) {
            SharedHolder.instance.battleEnvironment.value = environment
        }

        override fun onToast(string: String) {
            publishStatus(string)
        }

        // A permanent property change is recorded in the party store as an exercise property for
        // that role.
        override fun onPermanentDiff(target: Role, diff: Property) {
            PartyState.addExerciseProperty(target, diff)
        }

        override fun canLearnSkill(skill: Skill, level: Int) = PartyState.canLearnSkill(skill, level)

        // Read again on each access, so the engine gets PartyState's current skill pairs.
        override val upgradeSkillPool: List<Pair<String, Skill>> get() {
            return PartyState.troopSkillPairs
        }

        override fun gameSpeed(): GameSpeed {
            // SpeedManager is itself the GameSpeed returned here.
            return SpeedManager
        }

        override val learnedBattleTreeSkillPool: List<Skill> get() {
            // Filtered again on every access, which builds a new list each time.
            return PartyState.learnedSkills.filter { it.isBattleTree }
        }

        override val debugConfig: CoreDebugConfig get() {
            return DebugFlagStore.INSTANCE
        }

        override val currentDifficultLevel: Int get() {
            // Passes the engine the id of the difficulty currently selected.
            return DifficultySelectionStore.selectedDifficulty.id
        }

        override fun extraIsGameFailed(): Boolean = EventManager.isTowerEventReady()
    }
}
