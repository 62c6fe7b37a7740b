package com.pelsalio.core.logic.battle

import com.pelsalio.core.debug.CoreDebugConfig
import com.pelsalio.core.model.GameSpeed
import com.pelsalio.core.model.environment.Environment
import com.pelsalio.core.model.info.BattleInfo
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.music.SoundEffect

/**
 * Hooks through which a battle reports progress and results and queries game state.
 */
interface BattleCallback {
    fun gameSpeed(): GameSpeed

    val debugConfig: CoreDebugConfig

    fun onBattleInfo(battleInfo: BattleInfo)

    fun onBattleEffect(soundEffect: SoundEffect)

    fun onEnvironmentUpdate(environment: Environment)

    suspend fun onBattleUIUpdate(battleField: BattleField)

    /**
     * The battle has ended. The first argument is true when the player side lost (BattleController
     * passes its lose flag); then come the turns played, the player side and the enemy side.
     */
    suspend fun onBattleEnd(
        isWin: Boolean,
        turns: Int,
        deadRoles: List<Role>,
        survivalRoles: List<Role>
    )

    fun extraIsGameFailed(): Boolean

    fun extraIsGameWin(): Boolean

    val currentDifficultLevel: Int

    fun onPermanentDiff(role: Role, property: Property)

    fun onToast(content: String)

    fun onTurnBegin()

    fun onCastSkill(skill: Skill)

    fun canLearnSkill(skill: Skill, level: Int): Boolean

    val learnedBattleTreeSkillPool: List<Skill>

    val upgradeSkillPool: List<Pair<String, Skill>>
}
