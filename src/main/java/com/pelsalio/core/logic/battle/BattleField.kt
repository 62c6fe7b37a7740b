/*
 * Runs one battle by combining a role holder, turn holder, data recorder, game judge and
 * environment holder into one object through interface delegation. On top of them it adds the
 * battle steps: death handling, healing and life steal, clearing buffs, cooldowns, animations and
 * heal values, and UI refreshes paced with coroutine delays. The death guard and the passive-turn
 * flag live in the turn holder. Death checks and life steal both end in doUpdateSequence, which
 * waits while the game is paused and then shows each animation before clearing it.
 */
package com.pelsalio.core.logic.battle

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.R
import com.pelsalio.core.logic.gameover.DefaultGameOver
import com.pelsalio.core.logic.gameover.GameJudge
import com.pelsalio.core.logic.heal.NormalHealConsumer
import com.pelsalio.core.logic.heal.NormalHealProcess
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.info.addInfo
import com.pelsalio.core.logic.recorder.DefaultBattleDataRecord
import com.pelsalio.core.logic.recorder.GameDataRecorder
import com.pelsalio.core.logic.role.GameRoleHolder
import com.pelsalio.core.logic.skill.death
import com.pelsalio.core.logic.skill.healing
import com.pelsalio.core.logic.skill.suckBlock
import com.pelsalio.core.logic.turn.DefaultTurnProcessor
import com.pelsalio.core.logic.turn.GameTurnHolder
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.environment.DefaultEnvironment
import com.pelsalio.core.model.environment.Environment
import com.pelsalio.core.model.environment.EnvironmentHolder
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.heal.HealStatus
import com.pelsalio.core.model.info.BattleInfoType
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.music.SoundEffect
import kotlinx.coroutines.delay

/**
 * Every interface forwards to the matching constructor argument. Only the role holder is required,
 * and defaults supply the others.
 */
class BattleField(
    private val roleHolder: GameRoleHolder,
    private val turnHolder: GameTurnHolder = DefaultTurnProcessor(),
    private val battleRecord: GameDataRecorder = DefaultBattleDataRecord(),
    private val gameOver: GameJudge = DefaultGameOver(),
    private val environmentHolder: EnvironmentHolder = DefaultEnvironment(),
) : EnvironmentHolder by environmentHolder,
    GameTurnHolder by turnHolder,
    GameRoleHolder by roleHolder,
    GameDataRecorder by battleRecord,
    GameJudge by gameOver {

    /**
     * Resolves the attacker identifier from the delegated interfaces to a Role through getRole,
     * giving null when no role is found.
     */
    fun attacker(): Role? {
        return getRole(attacker)
    }

    /**
     * @description 清除所有角色的buff
     */
    private fun clearBuff() {
        // Each role is passed both the field and itself as the target whose buffs are cleared.
        allRoles.forEach {
            it.clear(this, it)
        }
    }

    /**
     * Every role gets a chance to react, not just the dying one. Each role receives its own copy
     * of the death skill, owned by the dead role.
     */
    private suspend fun deathProcess(role: Role) {
        //处理临死前技能
        allRoles.forEach {
            val testTypes: List<Int> = listOf(1, 2)
            val skill: Skill = death.copy(ownerIdentifier = role)
            it.triggerSkillByType(this, testTypes, it, skill)
        }
    }

    /**
     * Forwards explicitly to the role holder.
     */
    override fun addMinion(role: Role) = roleHolder.addMinion(role)

    override fun addWinFlag(player: RoleIdentifier) {
        gameOver.addWinFlag(player)
    }

    override fun changeEnvironment(environment: Environment) {
        // Buff conditions are checked while the old environment is still active, before it is
        // replaced.
        allRoles.forEach {
            it.checkBuffCondition(this, it)
        }
        environmentHolder.changeEnvironment(environment)
    }

    fun checkBuffCondition() {
        // Only the current attacker is checked, and nothing happens when there is none.
        attacker()?.let { it.checkBuffCondition(this, it) }
    }

    /**
     * @description 战场检查死亡流程，检查每个人死亡情况进行后续处理。比如执行什么技能
     */
    suspend fun checkDeathProcess() {
        // This is a reentrancy guard: while one check is running, nested calls (for example from
        // death skills) return at once.
        if (isCheckingDeath) return else isCheckingDeath = true
        //先处理尚未检查过的死亡角色
        allRoles.filter {
            it.isDeath && !it.isDeathChecked
        }.forEach {
            // 标记为已检查，避免重复处理
            it.isDeathChecked = true
            deathProcess(it)
        }
        //死亡状态
        val deadRoles = allRoles.filter {
            it.isDeath
        }
        deadRoles.forEach {
            it.setDeathState()
            it.isOver = true
            GameCore.instance.onBattleEffect(SoundEffect.RealDie)
        }
        //死亡过的话，更新界面
        if (deadRoles.isNotEmpty()) {
            // Plays once per call, whatever the number of dead roles.
            GameCore.instance.onBattleEffect(SoundEffect.OthersDie)
            doUpdateSequence()
        }
        isCheckingDeath = false
        // The checked flags only last for one call, so a later call handles every dead role's
        // skills again.
        allRoles.forEach { it.isDeathChecked = false }
    }

    /**
     * @description 清理死亡或剩余的buff、清理skill冷却、更新界面
     */
    suspend fun clearAllAndUpdate() {
        // Resets per-turn state for all roles, redraws once and pauses for the short duration.
        clearBuff()
        clearSkillTurn()
        clearAnimationState()
        clearHeal()
        GameCore.instance.onBattleUIUpdate(this@BattleField)
        val duration = GameCore.instance.callback.gameSpeed().shortDuration()
        delay(duration)
    }

    override fun clearEnvironment() {
        environmentHolder.clearEnvironment()
    }

    /**
     * @description 清除所有角色的动画状态
     */
    private fun clearAnimationState() {
        allRoles.forEach {
            it.clearAnimationState()
        }
    }

    fun clearHeal() {
        allRoles.forEach {
            // Records a heal value of zero for each role, using the role itself as its identifier.
            saveHealValue(it, 0)
        }
    }

    fun clearSkillGrave(timing: Timing) {
        allRoles.forEach {
            it.clearGrave(timing)
        }
    }

    fun clearSkillTurn() {
        allRoles.forEach {
            it.clearCoolDown()
        }
    }

    /**
     * Only posts the defeat message to the battle info; no reward is computed here.
     */
    fun dealAward() {
        GameCore.instance.addInfo(AppWrapper.getString(R.string.defeated_the_enemy),
            BattleInfoType.Battle
        )
    }

    override var isPassiveTurn: Boolean
        get() = turnHolder.isPassiveTurn
        set(value) {
            // Stored in the turn holder, so both objects see the same flag.
            turnHolder.isPassiveTurn = value
        }

    suspend fun doSuckBlood(healValue: Int, role: Role, target: Role, battleField: BattleField, bonus: Int) {
        // Heals through a copy of the suck-blood skill owned by role, using HealStatus(false,
        // true). The result is then shown, and wrapped in a healing skill owned by the healed
        // victim so that the skill chain can react to it.
        val healResult = healTarget(role, target, healValue, suckBlock.copy(ownerIdentifier = role), HealStatus(false, true), bonus)
        battleField.doUpdateSequence()
        skillChainHandler(
            healing.copy(
                healResult = healResult,
                ownerIdentifier = healResult.victim,
            ), battleField,
        )
    }

    suspend fun doUpdateSequence() {
        // Does nothing once the battle is terminated. While the game speed reports stop, it polls
        // every 100 ms.
        if (terminated()) return
        while (GameCore.instance.callback.gameSpeed().stop()) {
            delay(100)
        }
        // Draws the frame with animations, waits animDuration, clears the animations, then redraws
        // and waits shortDuration.
        GameCore.instance.onBattleUIUpdate(this)
        delay(GameCore.instance.callback.gameSpeed().animDuration())
        clearAnimationState()
        GameCore.instance.onBattleUIUpdate(this)
        delay(GameCore.instance.callback.gameSpeed().shortDuration())
    }

    suspend fun effectRoleBuffs(role: Role) {
        // Applies every buff effect whose timing is TurnBegin to the given role.
        role.effectAll(this, role, Timing.TurnBegin)
    }

    /**
     * @description 判断游戏是否结束
     */
    fun gameFinished(): Boolean {
        // The first true check decides. An empty player or enemy list counts as finished, just as
        // one where everyone is dead. Extra failure or win conditions come from the callback.
        if (winFlag) return true
        if (players.isEmpty()) return true
        if (players.all { it.isDeath }) return true
        if (enemies.isEmpty()) return true
        if (enemies.all { it.isDeath }) return true
        if (GameCore.instance.callback.extraIsGameFailed()) return true
        if (GameCore.instance.callback.extraIsGameWin()) return true
        return false
    }

    suspend fun healTarget(
        role: Role, target: Role, healValue: Int, skill: Skill, status: HealStatus = HealStatus(),
        index: Int,
    ): HealResult {
        // NormalHealProcess computes the heal and NormalHealConsumer applies it to the field, with
        // index passed through unchanged.
        val healResult = NormalHealProcess(role, target, skill, healValue, status).process()
        return NormalHealConsumer().consumeHeal(this, healResult, role, target, index)
    }

    override fun randomRole(): Role {
        return roleHolder.randomRole()
    }

    override fun saveCastSkills(roleIdentifier: RoleIdentifier, skill: Skill) = battleRecord.saveCastSkills(roleIdentifier, skill)

    override fun saveDamageResult(roleIdentifier: RoleIdentifier, damageResult: DamageResult) =
        battleRecord.saveDamageResult(roleIdentifier, damageResult)

    override fun saveHealResult(roleIdentifier: RoleIdentifier, healResult: HealResult) =
        battleRecord.saveHealResult(roleIdentifier, healResult)

    override fun saveHealValue(roleIdentifier: RoleIdentifier, value: Int) =
        battleRecord.saveHealValue(roleIdentifier, value)

    override fun saveWoundedResult(roleIdentifier: RoleIdentifier, damageResult: DamageResult) =
        battleRecord.saveWoundedResult(roleIdentifier, damageResult)

    override var isCheckingDeath: Boolean
        get() = turnHolder.isCheckingDeath
        set(value) {
            // Kept in the turn holder so the guard in checkDeathProcess persists between calls.
            turnHolder.isCheckingDeath = value
        }

    fun updateAllBuffTurn() {
        // 第一回合不更新buff回合
        if (turnHolder.turn != 1) {
            // All roles have buff durations checked, but only roles whose turn it is get their
            // skills marked for a new turn.
            allRoles.forEach {
                it.checkBuffContinue(this, it)
                if (isOnesTurn(it)) {
                    it.markSkillNewTurn(it)
                }
            }
        }
    }
}
