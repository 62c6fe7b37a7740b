package com.pelsalio.core

import com.pelsalio.core.debug.CoreDebugConfig
import com.pelsalio.core.logic.battle.BattleCallback
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.battle.BattleHolder
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.GameSpeed
import com.pelsalio.core.model.Race
import com.pelsalio.core.model.environment.Environment
import com.pelsalio.core.model.info.BattleInfo
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.SkillEffectType
import com.pelsalio.core.model.skill.directDamage
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import kotlinx.coroutines.runBlocking

/**
 * Test fixture for the battle engine: a BattleCallback with no delays that records the battle's
 * end and its log, and builders for skills and roles.
 */
class RecordingCallback(singleStep: Boolean = false) : BattleCallback {
    class End(val lose: Boolean, val turns: Int, val players: List<Role>, val enemies: List<Role>)

    val ends = mutableListOf<End>()
    val log = mutableListOf<String>()

    override fun gameSpeed() = object : GameSpeed {
        override fun animDuration() = 0L
        override fun longDuration() = 0L
        override fun shortDuration() = 0L
        override fun fixedLongDuration() = 0L
        override fun stop() = false
    }

    override val debugConfig = object : CoreDebugConfig {
        override var singleStep = singleStep
        override var easySkill = false
        override var unbreakable = false
        override var hp100 = false
        override var attack100 = false
        override var defense100 = false
        override var dodge100 = false
        override var fatal100 = false
    }

    override fun onBattleInfo(battleInfo: BattleInfo) {
        log += battleInfo.content
    }

    override suspend fun onBattleEnd(isWin: Boolean, turns: Int, deadRoles: List<Role>, survivalRoles: List<Role>) {
        ends += End(isWin, turns, deadRoles, survivalRoles)
    }

    override fun onBattleEffect(soundEffect: SoundEffect) {}
    override fun onEnvironmentUpdate(environment: Environment) {}
    override suspend fun onBattleUIUpdate(battleField: BattleField) {}
    override fun extraIsGameFailed() = false
    override fun extraIsGameWin() = false
    override val currentDifficultLevel = 0
    override fun onPermanentDiff(role: Role, property: Property) {}
    override fun onToast(content: String) {}
    override fun onTurnBegin() {}
    override fun onCastSkill(skill: Skill) {}
    override fun canLearnSkill(skill: Skill, level: Int) = true
    override val learnedBattleTreeSkillPool = emptyList<Skill>()
    override val upgradeSkillPool = emptyList<Pair<String, Skill>>()
}

/** A GameCore (it becomes GameCore.instance) with the given buff rows, and the shared RANDOM seeded. */
fun newCore(callback: RecordingCallback = RecordingCallback(), buffs: List<Buff> = emptyList()): GameCore {
    RANDOM.setSeed(7)
    return GameCore(callback).also { it.setGameConfig("buff.txt", buffs) }
}

private var nextSkillId = 1

/**
 * One-effect skill: by default a physical normal attack on the role opposite for [num]% of the
 * owner's attack (reference "1"); reference "0" makes [num] a flat value.
 */
fun skill(
    effect: SkillEffectType = directDamage, subType: Int = 1, target: Int = 101, num: Double = 100.0,
    reference: String = "1", triggerType: Int = 4, rate: Double = 100.0,
    conditions: List<Int> = emptyList(), conditionNums: List<Int> = emptyList(),
    grave: Int = 0, buffTurns: Int = 0,
) = Skill(
    id = nextSkillId++, mainId = nextSkillId, name = "S$nextSkillId", triggerType = triggerType, rate = rate,
    activeCondition = conditions, activeConditionNum = conditionNums, conditionLogic = 1,
    effectType = listOf(effect), subType = listOf(subType), target = listOf(target), effectNum = listOf(num),
    effectReference = listOf(reference), skillEffect = listOf("0"), skillEffectNum = listOf(0),
    grave = grave, buffContinue = buffTurns, buffLayer = 1,
)

/** A role with the given base property (set as max, current and origin) and skills. */
fun role(player: Boolean, property: Property, vararg skills: Skill): Role {
    val id = if (player) Identifier.player("P") else Identifier.enemy("E")
    return Role(roleIdentifier = id).apply {
        race = Race(id = 1, name = id.name, raceType = 1)
        initProperty = property
        setPropertyToDefault()
        skills.forEach { learnSkill(it, roleIdentifier) }
    }
}

/** A battle field with [player] at slot 0 facing [enemy] at slot 10. */
fun duel(player: Role, enemy: Role): BattleHolder = GameCore.instance.createBattleField(mapOf(0 to player, 10 to enemy))

/** Casts [skill] once as [owner] through the engine's effect path. */
fun BattleHolder.cast(skill: Skill, owner: Role) = runBlocking {
    battleField.setOnesTurn(owner)
    skill.copy(ownerIdentifier = owner.roleIdentifier).doEffect(battleField, owner)
}

val Role.hp get() = currentProperty.hp
