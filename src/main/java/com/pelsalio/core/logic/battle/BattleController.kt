/*
 * Runs a turn-based battle on a BattleField built from the role map, and delegates judging,
 * recording, role lookups and turn state to that same field. startBattle resets the field and runs
 * every role's type-1 skills once as a passive pass. It then loops over whole turns until the
 * battle is terminated or judged over. In single-step debug mode it stops after the passive pass,
 * and each nextStep call then runs one turn. Within a turn, roles act from fastest to slowest, and
 * death checks run between stages. The isActioned flag on each role is the shared state that fixes
 * this order.
 */
package com.pelsalio.core.logic.battle

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.gameover.GameJudge
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.info.addFailMaxTurn
import com.pelsalio.core.logic.info.addTurnBeginInfo
import com.pelsalio.core.logic.recorder.GameDataRecorder
import com.pelsalio.core.logic.role.GameRoleHolder
import com.pelsalio.core.logic.role.OneVsOneRoleHolder
import com.pelsalio.core.logic.skill.turnBegin
import com.pelsalio.core.logic.skill.turnEnd
import com.pelsalio.core.logic.turn.GameTurnHolder
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.music.SoundEffect

/**
 * By default the field is a one-versus-one holder over a mutable copy of roles. Unqualified calls
 * such as allRoles, setOnesTurn and terminated go through that same field instance.
 */
class BattleController(
    private val roles: Map<Int, Role>,
    override val battleField: BattleField = BattleField(OneVsOneRoleHolder(roles.toMutableMap())),
) : BattleHolder, GameJudge by battleField, GameDataRecorder by battleField, GameRoleHolder by battleField, GameTurnHolder by battleField {

    private suspend fun attackerTurnBegin() {
        // Every role, not only the attacker, gets a trigger for skill types 1 and 2, with the
        // turn-begin timing tagged with the current attacker as its owner. Without an attacker,
        // nothing fires.
        allRoles.forEach {
            battleField.attacker()?.let { attacker ->
                it.triggerSkillByType(battleField, listOf(1, 2), it, turnBegin.copy(ownerIdentifier = attacker))
            }
        }
    }

    private suspend fun attackerTurnEnd() {
        allRoles.forEach {
            battleField.attacker()?.let { attacker ->
                it.triggerSkillByType(battleField, listOf(1, 2), it, turnEnd.copy(ownerIdentifier = attacker))
            }
        }
    }

    private suspend fun cleanBattleField(lose: Boolean) {
        // Rewards are handed out only on a win, and the game is marked over before GameCore is
        // told the final turn and teams.
        battleField.clearAllAndUpdate()

        if (!lose) {
            //处理奖励
            battleField.dealAward()
        }

        battleField.setGameOver()

        GameCore.instance.onBattleEnd(lose, battleField.turn, battleField.allPlayers, battleField.allEnemies)
    }

    private suspend fun doOneTurn() {
        oneTurnProcess()
        oneTurnEndProcess()
        GameCore.instance.onTurnBegin()
    }

    private suspend fun doPassiveSkill() {
        iterateRolesAction { role ->
            battleField.setOnesTurn(role)
            // The acting role is set before its trigger so that its skills see it as the attacker.
            role.triggerSkillByType(battleField, listOf(1), role, null, false)
        }

        battleField.isPassiveTurn = false
    }

    /**
     * 当前攻击者回合内的技能流程
     */
    private suspend fun doRoleSkillProcess() {
        //生效攻击者身上的buff
        battleField.attacker()?.let {
            battleField.effectRoleBuffs(it)
        }
        battleField.updateAllBuffTurn()

        // The death check after each stage lets kills from that stage end the battle before the
        // next stage runs.
        battleField.checkDeathProcess()
        if (battleField.gameFinished()) return

        //回合开始
        attackerTurnBegin()

        battleField.checkDeathProcess()
        if (battleField.gameFinished()) return

        //技能
        doSkillSequence()

        battleField.checkDeathProcess()
        if (battleField.gameFinished()) return

        //回合结束
        attackerTurnEnd()
    }

    private suspend fun doSkillSequence() {
        battleField.checkDeathProcess()
        if (battleField.gameFinished()) return

        // Skill types 1 and 2 resolve first, then 3 and 4, with a death check between them.
        battleField.attacker()?.let { attacker ->
            attacker.triggerSkillByType(battleField, listOf(1, 2), attacker)
        }

        battleField.checkDeathProcess()
        if (battleField.gameFinished()) return

        battleField.attacker()?.let { attacker ->
            attacker.triggerSkillByType(battleField, listOf(3, 4), attacker)
        }
    }

    /**
     * 游戏是否结束
     */
    private suspend fun isBattleOver(): Boolean {
        if (battleField.gameFinished()) {
            // When a win flag is set, every role on the team opposing the flagged side gets
            // currentHp -1.
            if (battleField.winFlag) {
                battleField.getPeerTeamRoles(battleField.winFlagPlayer).forEach { it.currentHp = -1 }
            }
            if (GameCore.instance.callback.extraIsGameWin()) {
                //击杀全部敌人
                battleField.getPeerTeamRoles(Identifier.player()).forEach { it.currentHp = -1 }
            }
            // The battle counts as lost if any enemy is still alive. For example, with enemies A
            // dead and B alive, lose is true.
            cleanBattleField(!battleField.enemies.all { it.isDeath })
            return true
        }

        // The turn is checked before a turn runs, so the battle is judged lost when the turn
        // counter reaches 51.
        if (battleField.turn > 50) {
            //超过最大回合数，判负
            GameCore.instance.addFailMaxTurn()
            cleanBattleField(true)
            return true
        }

        return false
    }

    /**
     * 战场内所有角色按速度顺序各行动一次
     */
    private suspend fun iterateRolesAction(block: suspend (Role) -> Unit) {
        while (true) {
            // The fastest role that has not acted goes next, and ties go to the earlier role in
            // allRoles. For example, speeds 5, 9 and 9 pick the second role. The loop ends when
            // every role has acted.
            val nextActionRole = battleField.allRoles.filterNot { it.isActioned }.maxByOrNull { it.currentProperty.speed } ?: break

            //检查死亡，游戏结束则停止
            battleField.checkDeathProcess()
            if (battleField.gameFinished()) break

            nextActionRole.isActioned = true

            block(nextActionRole)
        }

        // The flags are reset even when the loop stops early because the game finished.
        allRoles.forEach { it.isActioned = false }
    }

    private suspend fun oneTurnEndProcess() {
        //清除治疗值
        battleField.clearHeal()
        // Heal values are cleared before the counter advances, and turn-begin graves are cleared
        // after it.
        battleField.nextTurn()
        //清除所有回合一开始就消失的技能
        battleField.clearSkillGrave(Timing.TurnBegin)
        battleField.doUpdateSequence()
    }

    private suspend fun oneTurnProcess() {
        iterateRolesAction {
            setOnesTurn(it)
            onesTurnProcess()
        }
    }

    private suspend fun onesTurnProcess() {
        GameCore.instance.onBattleEffect(SoundEffect.TurnBegin)
        // If there is no attacker, the role's turn does nothing beyond the sound effect.
        battleField.attacker()?.let {
            GameCore.instance.addTurnBeginInfo(it, battleField.turn)

            battleField.checkBuffCondition()

            doRoleSkillProcess()

            battleField.checkBuffCondition()
        }
    }

    override suspend fun nextStep() {
        // The terminated check comes first, so a terminated battle is never judged or cleaned up
        // here.
        if (terminated()) return
        if (isBattleOver()) return

        doOneTurn()
    }

    override suspend fun startBattle() {
        GameCore.instance.onTurnBegin()

        battleField.clearAllAndUpdate()

        battleField.doUpdateSequence()

        //被动技能
        doPassiveSkill()

        battleField.doUpdateSequence()

        // In single-step mode nothing runs past the passive pass; turns then come only from
        // nextStep.
        if (GameCore.instance.callback.debugConfig.singleStep)
            return

        while (true) {
            if (terminated()) break
            if (isBattleOver()) break

            doOneTurn()
        }
    }
}
