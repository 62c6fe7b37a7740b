/*
 * Holds one skill both as a saved inventory item and as the live battle logic that runs its
 * effects. Fields marked @Transient are static configuration that is refilled from
 * GameCore.instance.skillPool by id, while @SerialName fields are per-copy state that survives
 * saving. The class is immutable, so every change returns a copy, and battle code re-reads the
 * owner's current copy through refreshSkill before each effect. In battle, doEffect walks the
 * effect positions chosen by special() and sends each one to a handler by its effectType, passing
 * the previous step's targets on. Damage, heal, buff, summon and revive outcomes are wrapped in
 * trigger skills such as castDamage, wounded, healing or getBuff and fed to skillChainHandler, so
 * other skills can react in a chain.
 */
package com.pelsalio.core.model.skill

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.R as ResourceIds
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.battle.skillChainHandler
import com.pelsalio.core.logic.buff.BuffFactory
import com.pelsalio.core.logic.buff.isShield
import com.pelsalio.core.logic.damage.consumer.DamageConsumerFactory
import com.pelsalio.core.logic.damage.processor.DamageProcessorFactory
import com.pelsalio.core.logic.damage.processor.subTypeToDamageType
import com.pelsalio.core.logic.enemy.DefaultAllyCreator
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.identifier.noneRoleIdentifier
import com.pelsalio.core.logic.info.addBuffInfo
import com.pelsalio.core.logic.info.addSkillCastInfo
import com.pelsalio.core.logic.skill.clearRoleBuff
import com.pelsalio.core.logic.skill.clearRoleDebuff
import com.pelsalio.core.logic.skill.getReference
import com.pelsalio.core.logic.skill.getTargets
import com.pelsalio.core.logic.skill.isDot
import com.pelsalio.core.logic.skill.getBuff
import com.pelsalio.core.logic.skill.getDebuff
import com.pelsalio.core.logic.skill.summon
import com.pelsalio.core.logic.skill.reAlive
import com.pelsalio.core.logic.skill.castDamage
import com.pelsalio.core.logic.skill.wounded
import com.pelsalio.core.logic.skill.dodge
import com.pelsalio.core.logic.skill.healing
import com.pelsalio.core.logic.skill.castSkill
import com.pelsalio.core.logic.skill.special
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.ConfigData
import com.pelsalio.core.model.GameItem
import com.pelsalio.core.model.damage.DamageResult
import com.pelsalio.core.model.damage.DamageStatus
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.environment.Environment
import com.pelsalio.core.model.heal.HealResult
import com.pelsalio.core.model.property.EMPTY_PROPERTY
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.music.SoundEffect
import com.pelsalio.core.util.RANDOM
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import kotlin.math.roundToInt
import com.pelsalio.core.logic.identifier.isPlayerSide

/**
 * The lists effectType, subType, target, effectNum, effectReference and combinedBuffId are
 * parallel arrays indexed by the same effect position pos. Any pos that special() yields must
 * exist in effectType, subType, target, effectNum and, where used, effectReference, or indexing
 * throws. combinedBuffId and skillEffectNum are read with getOrElse/getOrNull and may be shorter.
 */
@Serializable
data class Skill(
    @SerialName("a")
    override val id: Int = 0,
    @Transient
    val skillType: Int = 0,
    @Transient
    val mainId: Int = 0,
    @Transient
    val level: Int = 1,
    @Transient
    val elementType: Int = 0,
    @Transient
    val name: String = "",
    @Transient
    val desc: String = "",
    @Transient
    val triggerType: Int = 0,
    @Transient
    val rate: Double = 0.0,
    @Transient
    val activeCondition: List<Int> = listOf(),
    @Transient
    val activeConditionNum: List<Int> = listOf(),
    @Transient
    val conditionLogic: Int = 0,
    @Transient
    val effectType: List<SkillEffectType> = listOf(),
    @Transient
    val subType: List<Int> = listOf(),
    @Transient
    val target: List<Int> = listOf(),
    @Transient
    val effectNum: List<Double> = listOf(),
    @Transient
    val effectReference: List<String> = listOf(),
    @Transient
    val buffContinue: Int = 0,
    @Transient
    val buffLayer: Int = 0,
    @Transient
    val priority: Int = 0,
    @Transient
    val icon: String = "",
    @Transient
    val special: Int = 0,
    @Transient
    val grave: Int = 0,
    @Transient
    val coolDown: Int = 0,
    @Transient
    val skillTagIds: List<Int> = listOf(),
    @Transient
    val isDispel: Boolean = false,
    @Transient
    val combinedBuffId: List<Int> = listOf(),
    @Transient
    val skillEffect: List<String> = listOf(),
    @Transient
    val skillEffectNum: List<Int> = listOf(),
    @Transient
    val enhancementOneGame: List<SkillEnhancement> = listOf(),
    @SerialName("t2")
    val graveCount: Int = 0,
    @SerialName("t1")
    val currentCoolDown: Int = 100,
    @Transient
    val damageResult: DamageResult? = null,
    @Transient
    val healResult: HealResult? = null,
    @Transient
    val buffInfo: Buff? = null,
    @Transient
    val ownerIdentifier: RoleIdentifier = noneRoleIdentifier,
    @Transient
    override val new: Boolean = true,
    @SerialName("b")
    val equipAllyUuid: String = "",
    @SerialName("d")
    val num: Int = 1,
    @SerialName("h")
    val selected: Boolean = false,
    @SerialName("pv")
    val effected: Boolean = true,
    @SerialName("l")
    val extraInfo: String = "",
    @SerialName("lo")
    val life: Int = 0,
    @SerialName("gainAge")
    val gainAge: Int = 0,
    @Transient
    val peek: Boolean = false,
    @SerialName("x")
    override val uuid: String = "",
) : GameItem, ConfigData {

    fun skillTreeId(): Int {
        // Uses the skillTreeId of the scroll that has the same id, and falls back to mainId when
        // no scroll matches.
        return GameCore.instance.scrollPool.find { it.id == this.id }?.skillTreeId ?: mainId
    }

    // triggerType 4 is the value this code treats as a normal attack, both in doEffect's
    // attack-state step and in doGenEffect subtype 2.
    fun isNormalAttackType(): Boolean = triggerType == 4

    private fun mergeActions(): Boolean {
        // Ids in these ranges skip the doUpdateSequence call that doEffect otherwise makes right
        // after setting the skill-action state.
        return (id in 4101..4205 || id in 4201..4209 || id in 4301..4318)
    }

    // Only types 1, 2 and 3 map to their own checks; every other value, including 0 and negatives,
    // is tested with isAdvInGame.
    fun isSkillSheet(type: Int): Boolean = when (type) {
        1 -> isMagic(this)
        2 -> isProfession(this)
        3 -> isAdvBuilding(this)
        else -> isAdvInGame(this)
    }

    // Rebuilds the full configuration from the pool entry with the same id and keeps most saved
    // per-copy fields, including uuid, cooldown and selection. The owner is set to the player and
    // new is cleared. first throws NoSuchElementException when the id is not in the pool.
    override fun create(): Skill {
        return GameCore.instance.skillPool.first { it.id == this.id }.copy(
            graveCount = this.graveCount,
            currentCoolDown = this.currentCoolDown,
            ownerIdentifier = Identifier.player(),
            new = false,
            equipAllyUuid = equipAllyUuid,
            num = num,
            selected = selected,
            effected = effected,
            extraInfo = extraInfo,
            life = life,
            uuid = uuid
        ).initYear()
    }

    // Same rebuild as create, but it returns null instead of throwing when no pool entry has this
    // id.
    fun createOrNull(): Skill? {
        return GameCore.instance.skillPool.find { it.id == this.id }?.copy(
            graveCount = this.graveCount,
            currentCoolDown = this.currentCoolDown,
            ownerIdentifier = Identifier.player(),
            new = false,
            equipAllyUuid = equipAllyUuid,
            num = num,
            selected = selected,
            effected = effected,
            extraInfo = extraInfo,
            life = life,
            uuid = uuid
        )?.initYear()
    }

    fun initYear(): Skill {
        return copy(
            life = life
        )
    }

    // Gives the copy a fresh random UUID, so the in-game instance can be told apart from the item
    // it came from.
    fun copyToGame(): Skill {
        return copy(
            uuid = UUID.generateUUID().toString()
        )
    }

    fun nextYear(): Skill {
        return copy(
            life = life
        )
    }

    // doDamage reads this list and uses the last entry that changes damage type, so later
    // enhancements override earlier ones.
    val allEnhancements: List<SkillEnhancement>
        get() = this.enhancementOneGame

    fun switchSelect(): Skill {
        val selected = !this.selected
        // An existing uuid is kept, so toggling never changes identity. An empty uuid gets a new
        // random one the first time it is toggled.
        val uuid = this.uuid.takeIf { it.isNotEmpty() } ?: UUID.generateUUID().toString()
        return copy(selected = selected, uuid = uuid)
    }

    fun starUp(): Skill {
        // Looks for the pool entry with the same mainId and level + 1. At max level, or when that
        // level is missing, the skill comes back unchanged.
        val skill = GameCore.instance.skillPool.find { it.mainId == mainId && it.level == level + 1 } ?: return this
        // Starts from the higher-level pool entry, so fields not listed here, such as
        // currentCoolDown and graveCount, take that entry's values. The listed ones carry over
        // from the current copy.
        return skill.copy(
            num = num,
            selected = selected,
            equipAllyUuid = equipAllyUuid,
            ownerIdentifier = ownerIdentifier,
            enhancementOneGame = enhancementOneGame,
            uuid = uuid
        )
    }

    fun refreshSkill(skillOwner: Role): Skill {
        // Owners can hold a newer copy, for example after enhanceSkill. This returns the owner's
        // copy with the same id, or this when the owner has none.
        return skillOwner.skills.find { it.id == this.id } ?: this
    }

    fun getPrevSkill(): Skill? {
        // Returns null at the lowest level, or when no entry with the same mainId has level - 1.
        return GameCore.instance.skillPool.find {
            it.mainId == this.mainId && it.level == this.level - 1
        }
    }

    // True only for a positive time above currentCoolDown. With the default 100, time 3 gives
    // false. With currentCoolDown 2, time 3 gives true. time 0 always gives false.
    fun needCoolDown(time: Int): Boolean = this.currentCoolDown < time && time > 0

    private fun getNum(pos: Int, field: BattleField, skillOwner: Role, skillSource: Skill?, target: Role?): Double {
        // getReference turns the reference key at pos into a numeric base, which may depend on
        // field, owner, target and source.
        val reference = getReference(effectReference[pos], field, skillOwner, target, skillSource)
        // effectNum is a percentage of the reference. For example, effectNum 150 with a reference
        // of 200 gives 300.0, which callers round.
        return effectNum[pos] * reference / 100.0
    }

    private suspend fun addBuff(
        buff: Buff,
        targets: List<Role>,
        field: BattleField,
        skillOwner: Role,
        pos: Int,
        event: suspend (Role) -> Unit
    ) {
        // Iterates a snapshot of the list, so the loop is not affected if the passed list changes
        // while it suspends in addBuff or event.
        for (target in targets.toList()) {
            target.setBeingBuffState(buff, this, pos)
            GameCore.instance.addBuffInfo(skillOwner, this, target, buff)
            // Each target gets its own copy, stamped with the role whose turn it is when the buff
            // is applied.
            val buffBuff = buff.copy(addOnWhosTurn = field.attacker)
            target.addBuff(field, target, buffBuff)
            // Shield buffs and buff id 5112 play the shield sound.
            if (isShield(buff) || buff.id == 5112) GameCore.instance.onBattleEffect(SoundEffect.Shield)
            event(target)
        }
    }

    private suspend fun doBuff(
        pos: Int,
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill?,
        lastTargets: List<Role>
    ): List<Role> {
        // Targets come from the selector in target[pos]. They may depend on lastTargets, the
        // targets of the previous position.
        val targets = getTargets(target[pos], field, skillOwner, skillSource, lastTargets)
        // The buff is built once, with the first target as reference, so every target receives the
        // same values. With no targets, null is passed and addBuff does nothing.
        val buff = BuffFactory.create(this, skillOwner, pos, field, skillSource, targets.firstOrNull())
        addBuff(buff, targets, field, skillOwner, pos) {
            var buffBuff = buff
            //根据buffid 取buff组合
            if (combinedBuffId.getOrElse(pos){0} != 0) {
                // When a combined id is set at this position, the chain event reports the combined
                // buff instead of the single buff just applied.
                buffBuff = BuffFactory.getCombinedBuff(combinedBuffId[pos])
            }
            // getOrElse gives 0 for pos 0 (index -1) and for positions past the list's end.
            val prevCombinedBuffId = combinedBuffId.getOrElse(pos - 1) { 0 }
            val combinedBuffID = combinedBuffId.getOrElse(pos) { 0 }
            // Consecutive positions that share the same non-zero combined id raise the chain event
            // only at the first of them. For example, with [0, 7, 7], pos 1 fires and pos 2 does
            // not. Skills with triggerType 1 never raise it.
            if (!(combinedBuffID != 0 && prevCombinedBuffId == combinedBuffID) && triggerType != 1) {
                if (buffBuff.buffType == 1) {
                    // buffType 1 raises getBuff and any other type raises getDebuff. The receiving
                    // role is the owner, so reactions trigger on the role that got the buff.
                    getBuff.copy(buffInfo = buffBuff, ownerIdentifier = it).let {
                        skillChainHandler(it, field)
                    }
                } else {
                    getDebuff.copy(buffInfo = buffBuff, ownerIdentifier = it).let {
                        skillChainHandler(it, field)
                    }
                }
            }
        }
        return targets
    }

    // doDamage is public and also runs for damage-over-time buffs. In that case the enhancements
    // and damage type come from the skill that created the buff.
    suspend fun doDamage(
        damageOwner: Role,
        targets: List<Role>,
        field: BattleField,
        damageBase: Int,
        damageType: DamageType,
        damageStatus: DamageStatus = DamageStatus(),
        pos: Int
    ): List<DamageResult> {

        val results = mutableListOf<DamageResult>()
        // For a damage-over-time effect, buffInfo and its skill must both be set, or !! throws.
        val skill = if (isDot(this)) buffInfo!!.skill!! else this
        val enhancement = skill.allEnhancements.lastOrNull { it.isDamageTypeChange() }
        // Damage type priority: the last type-changing enhancement, then the owner's active
        // damageTypeChange override, then the passed type.
        val finalDamageType = enhancement?.damageType() ?: damageOwner.buffCarrier.damageTypeChange ?: damageType

        // Each target gets its own processor, which computes the damage, and consumer, which
        // applies it. The results are gathered before any event is raised.
        targets.forEach { target ->
            val damageGenerator = DamageProcessorFactory.getDamageProcessor(
                finalDamageType,
                damageOwner,
                target,
                this,
                damageBase,
                damageStatus
            )
            val damageConsumer = DamageConsumerFactory.getDamageConsumer(finalDamageType)
            results.add(
                damageConsumer.consumeDamage(
                    field,
                    damageGenerator.process(),
                    damageOwner,
                    target,
                    pos
                )
            )
        }
        // Runs once, after every target has been hit and before any follow-up chain event.
        field.doUpdateSequence()
        // Positive final damage raises castDamage for the attacker and wounded for the victim.
        // Zero damage raises dodge only when the status says dodge. Other zero results raise
        // nothing.
        results.toList().forEach { damageResult ->
            if (damageResult.damageValue.finalDamage > 0) {
                castDamage.copy(damageResult = damageResult, ownerIdentifier = damageResult.attacker).let {
                    skillChainHandler(it, field)
                }
                //通知受伤角色触发受击事件
                wounded.copy(damageResult = damageResult, ownerIdentifier = damageResult.victim).let {
                    skillChainHandler(it, field)
                }
            } else {
                if (damageResult.damageStatus.isDodge) {
                    dodge.copy(damageResult = damageResult, ownerIdentifier = damageResult.victim).let {
                        skillChainHandler(it, field)
                    }
                }
            }
        }
        // Results are in the same order as targets.
        return results
    }

    private suspend fun doDirectDamage(
        pos: Int,
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill?,
        lastTargets: List<Role>
    ): List<Role> {
        val targets = getTargets(target[pos], field, skillOwner, skillSource, lastTargets)
        // The base is computed once, against the first target's reference, and used for all
        // targets. roundToInt rounds half up, so 12.5 becomes 13.
        val damageBase = getNum(pos, field, skillOwner, skillSource, targets.firstOrNull()).roundToInt()
        val damageType = getDamageType(pos)
        doDamage(skillOwner, targets, field, damageBase, damageType, pos = pos)
        return targets
    }

    private suspend fun doDirectHeal(
        pos: Int,
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill?,
        lastTargets: List<Role>
    ): List<Role> {
        // Only subType 1 is handled. Any other value throws IllegalStateException through error.
        if (subType[pos] == 1) {
            val targets = getTargets(target[pos], field, skillOwner, skillSource, lastTargets)
            val healBase = getNum(pos, field, skillOwner, skillSource, targets.firstOrNull()).roundToInt()
            doHeal(skillOwner, targets, field, healBase, pos)
            return targets
        } else {
            error("不支持的治疗subtype${subType[pos]}")
        }
    }

    private fun doEnhancement(
        pos: Int,
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill?
    ) {
        // Here target[pos] is read as the mainId of one of the owner's skills, not as a target
        // selector, and subType[pos] is the enhancement kind.
        val skillId = target[pos]
        val enhanceSkill = skillOwner.skills.firstOrNull { it.mainId == skillId }
        // The amount uses the owner as the reference target, and it is computed whether or not the
        // skill to enhance exists.
        val num = getNum(pos, field, skillOwner, skillSource, skillOwner)
        if (enhanceSkill != null) {
            // The owner's stored copy changes, which is why doEffect re-reads skills through
            // refreshSkill.
            skillOwner.enhanceSkill(enhanceSkill, SkillEnhancementType(subType[pos]), num)
            GameCore.instance.addSkillCastInfo(skillOwner,
                skillOwner.sideName + AppWrapper.getString(ResourceIds.string.gain_enhancement),
                this@Skill
            )
        } else {
            GameCore.instance.addSkillCastInfo(skillOwner,
                AppWrapper.getString(ResourceIds.string.enhancement_skip),
                this@Skill
            )
        }
    }

    private suspend fun doGenEffect(
        pos: Int,
        field: BattleField,
        skillOwner: Role
    ) {
        // subType picks the derived effect, and the cases are tested in order. Subtype 1 casts
        // another skill, subtype 2 repeats the normal attack, and 11–20 and 31–40 change the
        // environment.
        val type = subType[pos]
        when (type) {
            1 -> {
                // The id of the skill to cast is stored as a number in effectNum[pos]. That skill
                // runs its full doEffect with no skillSource, so it raises its own chain events.
                val skill = GameCore.instance.getSkillById(effectNum[pos].toInt()).copy(ownerIdentifier = skillOwner)
                GameCore.instance.addSkillCastInfo(skillOwner,
                    skillOwner.sideName + AppWrapper.getString(ResourceIds.string.cast_skill) + skill.name,
                    this@Skill
                )
                skill.doEffect(field, skillOwner)
            }

            2 -> {
                // Casts the owner's first normal-attack skill. When the owner has none, nothing
                // happens and nothing is logged.
                val skill = skillOwner.skills.firstOrNull { it.isNormalAttackType() }
                if (skill != null) {
                    GameCore.instance.addSkillCastInfo(skillOwner,
                        skillOwner.sideName + AppWrapper.getString(ResourceIds.string.cast_skill) + skill.name,
                        this@Skill
                    )
                    skill.doEffect(field, skillOwner)
                }
            }

            in 11..20 -> {
                // Subtypes 11–20 set environment subType - 10, but only while the current
                // environment is normal. For example, 13 sets environment 3 only from the normal
                // state.
                if (field.environment.isNormal()) {
                    field.changeEnvironment(Environment.create(subType[pos] - 10, this@Skill.name))
                    skillOwner.setEnvironmentState(this@Skill, pos)
                }
            }

            in 31..40 -> {
                // Subtypes 31–40 set environment subType - 30 whatever the current environment is.
                // For example, 33 always switches to environment 3.
                field.changeEnvironment(Environment.create(subType[pos] - 30, this@Skill.name))
                skillOwner.setEnvironmentState(this@Skill, pos)
            }

            else -> {
                // Any other subtype throws, with a message that includes the skill name.
                error("衍生效果，无效type，${this@Skill.name}")
            }
        }
    }

    private fun doPermanentBuff(
        pos: Int,
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill?,
        lastTargets: List<Role>
    ): List<Role> {
        // Not suspend, and it raises no chain event. The change goes straight into the target's
        // properties.
        val targets = getTargets(target[pos], field, skillOwner, skillSource, lastTargets)
        targets.forEach {
            var value = effectNum[pos]
            if (subType[pos] == 2) {
                GameCore.instance.addSkillCastInfo(it,
                    it.sideName + AppWrapper.getString(ResourceIds.string.gain_permanent_debuff),
                    this@Skill
                )
                // subType 2 turns the value negative. For example, effectNum 10 becomes -10 on the
                // property.
                value = -value
            } else {
                GameCore.instance.addSkillCastInfo(it,
                    it.sideName + AppWrapper.getString(ResourceIds.string.gain_permanent_buff),
                    this@Skill
                )
            }
            // effectReference[pos] must be an integer property index here. String.toInt throws
            // NumberFormatException for anything else.
            val property = Property.propByIndex(
                effectReference[pos].toInt(),
                value
            )
            it.changeAllProperty(
                property
            )
            GameCore.instance.onPermanentDiff(
                it,
                property
            )
        }
        return targets
    }


    private suspend fun doSpecialEffect(
        pos: Int,
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill?,
        lastTargets: List<Role>
    ): List<Role> {
        // Every branch returns the targets handed to the next position. Branches 4, 5 and 10
        // return an empty list, so a following position starts with no previous targets.
        when (subType[pos]) {
            // 驱散减益
            1 -> {
                val targets = getTargets(target[pos], field, skillOwner, skillSource, lastTargets)
                targets.forEach { role ->
                    val buffs = if (effectNum[pos].toInt() == 0) {
                        role.dispelableBadBuff
                    } else {
                        role.dispelableBadBuff.shuffled(RANDOM)
                            .take(effectNum[pos].toInt())
                    }
                    clearRoleDebuff(
                        role,
                        skillOwner,
                        field,
                        this,
                        buffs,
                        pos
                    )
                }
                return targets
            }

            // 驱散增益
            2 -> {
                // Unlike subtype 1, this and the following branches select targets with a null
                // skillSource.
                val targets = getTargets(target[pos], field, skillOwner, null, lastTargets)
                targets.forEach { role ->
                    val buffs = if (effectNum[pos].toInt() == 0) {
                        role.dispelableGoodBuff
                    } else {
                        role.dispelableGoodBuff.shuffled(RANDOM)
                            .take(effectNum[pos].toInt())
                    }
                    clearRoleBuff(
                        role,
                        skillOwner,
                        field,
                        this,
                        buffs,
                        pos,
                    )
                }
                return targets
            }

            // 斩杀
            3 -> {
                val targets = getTargets(target[pos], field, skillOwner, null, lastTargets)
                targets.forEach { target ->
                    if (target.isDeathAvoid() && !skillOwner.isImmuneAvoid(this)) {
                        GameCore.instance.addSkillCastInfo(skillOwner,
                            skillOwner.sideName + AppWrapper.getString(ResourceIds.string.execute_failed),
                            this
                        )
                        return@forEach
                    }
                    // The target dies when its current hp is at most the owner's default hp. For
                    // example, with owner default hp 1000, a target at 800 hp is set to 0, and one
                    // at 1200 is untouched.
                    if (target.currentProperty.hp <= skillOwner.defaultProperty.hp) {
                        GameCore.instance.addSkillCastInfo(skillOwner,
                            skillOwner.sideName + AppWrapper.getString(ResourceIds.string.execute_done) + target.sideName,
                            this
                        )
                        GameCore.instance.onBattleEffect(SoundEffect.SkillWinOrDirectDeath)
                        target.setCurrentHp(0)
                    } else {
                        GameCore.instance.addSkillCastInfo(skillOwner,
                            skillOwner.sideName + AppWrapper.getString(ResourceIds.string.execute_not_work),
                            this
                        )
                        return@forEach
                    }
                }
                return targets
            }

            // 免死
            4 -> {
                // Immunity is checked on the role whose playerId matches skillSource's owner. With
                // no skillSource, or no such role, it is false.
                val isImmuneAvoid = skillSource?.let {
                    field.allRoles.find { it.playerId() == skillSource.ownerIdentifier.playerId() }
                        ?.isImmuneAvoid(skillSource)
                } ?: false
                // Restores 1 hp only when the owner is actually dead and not countered. Either
                // way, buff 5007 is added and reAlive is raised below.
                if (skillOwner.isDeath() && !isImmuneAvoid) {
                    GameCore.instance.addSkillCastInfo(skillOwner,
                        skillOwner.sideName + AppWrapper.getString(ResourceIds.string.gain_avoid_death),
                        this@Skill
                    )
                    skillOwner.setCurrentHp(1)
                } else {
                    GameCore.instance.addSkillCastInfo(skillOwner,
                        skillOwner.sideName + AppWrapper.getString(ResourceIds.string.avoid_death_failed),
                        this@Skill
                    )
                }
                BuffFactory.createSpecificBuff(this, 5007).let { buff ->
                    buff.copy(addOnWhosTurn = field.attacker).let {
                        skillOwner.setBeingBuffState(it, this@Skill, pos)
                        skillOwner.addBuff(field, skillOwner, it)
                    }
                }
                reAlive.copy(ownerIdentifier = skillOwner).let {
                    skillChainHandler(it, field)
                }
                // Returns an empty list because this branch acts only on the owner.
                return listOf()
            }

            // 直接胜利
            5 -> {
                GameCore.instance.addSkillCastInfo(skillOwner,
                    this@Skill.name + AppWrapper.getString(ResourceIds.string.direct_win),
                    this@Skill
                )
                GameCore.instance.onBattleEffect(SoundEffect.SkillWinOrDirectDeath)
                // Marks the owner's side as winner on the field. The battle code that reads the
                // flag decides the actual end.
                field.addWinFlag(skillOwner.roleIdentifier)
                return listOf()
            }

            // 驱散护盾
            6 -> {
                val targets = getTargets(target[pos], field, skillOwner, null, lastTargets)
                targets.forEach { role ->
                    val buffs = role.dispelableGoodBuff.filter {
                        isShield(it)
                    }
                    clearRoleBuff(
                        role,
                        skillOwner,
                        field,
                        this,
                        buffs,
                        pos
                    )
                }
                return targets
            }

            // 驱散指定减益
            7 -> {
                val targets = getTargets(target[pos], field, skillOwner, null, lastTargets)
                targets.forEach { role ->
                    val buffs = role.dispelableBadBuff.filter {
                        // effectNum[pos] holds the buff id to remove, so only dispelable debuffs
                        // with that exact id are cleared.
                        it.id == effectNum[pos].toInt()
                    }
                    clearRoleDebuff(
                        role,
                        skillOwner,
                        field,
                        this,
                        buffs,
                        pos
                    )
                }
                return targets
            }

            // 驱散指定增益
            8 -> {
                val targets = getTargets(target[pos], field, skillOwner, null, lastTargets)
                targets.forEach { role ->
                    val buffs = role.dispelableGoodBuff.filter { it.id == effectNum[pos].toInt() }
                    clearRoleBuff(
                        role,
                        skillOwner,
                        field,
                        this,
                        buffs,
                        pos
                    )
                }
                return targets
            }

            // 召唤随从
            10 -> {
                // An owner can have only one minion at a time. A second summon is logged and
                // skipped.
                val minion = field.getMinion(skillOwner)
                if (minion != null) {
                    GameCore.instance.addSkillCastInfo(skillOwner,
                        skillOwner.race.name + AppWrapper.getString(ResourceIds.string.minion_already_exists),
                        this@Skill
                    )
                    return listOf()
                }
                val allies = field.getMyTeamRoles(skillOwner)
                // A team of 8 or more roles leaves no room for a minion.
                if (allies.size >= 8) {
                    GameCore.instance.addSkillCastInfo(skillOwner,
                        skillOwner.race.name + AppWrapper.getString(ResourceIds.string.no_position_for_minion),
                        this@Skill
                    )
                    return listOf()
                }
                // target[pos] holds the race id to summon. first throws when the race pool has no
                // such id.
                GameCore.instance.racePool.first { it.id == target[pos] }.let { race ->
                    GameCore.instance.addSkillCastInfo(skillOwner,
                        skillOwner.sideName + AppWrapper.getString(ResourceIds.string.summoned) + race.name,
                        this@Skill
                    )
                    skillOwner.setSummonState(this@Skill, pos)
                    // The side comes from skillOwner, while the playerId comes from this skill's
                    // ownerIdentifier.
                    val roleIdentifierTag = if (skillOwner.isPlayerSide()) {
                        Identifier.player(race.name, ownerIdentifier.playerId())
                    } else {
                        Identifier.enemy(race.name, ownerIdentifier.playerId())
                    }
                    // The minion starts from the race with EMPTY_PROPERTY. Its identifier is then
                    // replaced by the side-specific tag built above.
                    val minionAlly = DefaultAllyCreator.create(
                        race,
                        EMPTY_PROPERTY,
                        identifier = skillOwner.roleIdentifier.copy(name = race.name)
                    ).copy(
                        roleIdentifier = roleIdentifierTag
                    )
                    field.addMinion(minionAlly)
                    // The summon trigger is owned by the summoner, so the summoner's reactive
                    // skills can respond.
                    summon.copy(ownerIdentifier = skillOwner).let {
                        skillChainHandler(it, field)
                    }
                    return listOf()
                }
            }

            else -> {
                error("特殊效果，无效type，${this@Skill.name}")
            }
        }
    }

    private fun getDamageType(pos: Int): DamageType {
        // Effect type 0, or direct damage with subType 0, picks a random type value from 2 to 5,
        // since nextInt(4) gives 0–3. !! requires fromTypeValue to know all four values.
        return if (effectType[pos].type == 0 || (effectType[pos] == directDamage && subType[pos] == 0)) {
            DamageType.fromTypeValue(RANDOM.nextInt(4) + 2)!!
        } else {
            // All other cases map subType[pos] to a damage type.
            subTypeToDamageType(
                subType[pos]
            )
        }
    }

    fun canShowStar(): Boolean {
        // Stars are shown only for skills that are none of the battle-tree, adventure, halo or
        // equipment-adventure kinds.
        return !isBattleTree(this) && !isAdventure(this) && !isHalo(this) && !isEquipAdv(this)
    }

    suspend fun doEffect(
        field: BattleField,
        skillOwner: Role,
        skillSource: Skill? = null
    ): Skill {
        // The cast is recorded on the field before any effect runs.
        field.saveCastSkills(skillOwner, this)
        GameCore.instance.onCastSkill(this)
        // special() decides which effect positions run and in what order. lastTargets carries each
        // position's targets into the next one's selection.
        val effectRange = this.special(field, skillOwner, skillSource)
        var lastTargets = listOf<Role>()
        effectRange.forEach { pos ->
            if (isNormalAttackType() && pos == 0) {
                val targets = getTargets(target[pos], field, skillOwner, skillSource, lastTargets)
                skillOwner.setDoAttackState(this, targets.map { it.playerId() }, pos)
                field.doUpdateSequence()
            } else {
                // The action state is set only for pos 0, or for any pos when special is non-zero,
                // and only when skillEffectNum has an entry at pos.
                if (pos == 0 || special != 0) {
                    if (skillEffectNum.getOrNull(pos) != null) {
                        skillOwner.doSkillState(this, effectType[pos], pos)
                        if (!mergeActions()) {
                            field.doUpdateSequence()
                        }
                    }
                }
            }
            when {
                // 中毒时治疗效果按直接伤害处理
                effectType[pos] == directDamage || (effectType[pos] == directHeal && skillOwner.isPoisonHeal()) -> {
                    lastTargets =
                        refreshSkill(skillOwner).doDirectDamage(pos, field, skillOwner, skillSource, lastTargets)
                }

                // type 为 0 的效果按直接伤害处理
                effectType[pos].type == 0 -> {
                    lastTargets =
                        refreshSkill(skillOwner).doDirectDamage(pos, field, skillOwner, skillSource, lastTargets)
                }

                // Reached only when the owner is not poison-healed, since that case was taken
                // above.
                effectType[pos] == directHeal -> {
                    lastTargets =
                        refreshSkill(skillOwner).doDirectHeal(pos, field, skillOwner, skillSource, lastTargets)
                }

                effectType[pos] == normalBuff -> {
                    lastTargets = refreshSkill(skillOwner).doBuff(pos, field, skillOwner, skillSource, lastTargets)
                }

                effectType[pos] == permanentBuff -> {
                    lastTargets =
                        refreshSkill(skillOwner).doPermanentBuff(pos, field, skillOwner, skillSource, lastTargets)
                }

                effectType[pos] == specialEffect -> {
                    lastTargets =
                        refreshSkill(skillOwner).doSpecialEffect(pos, field, skillOwner, skillSource, lastTargets)
                }

                // Derived effects and enhancements return no targets, so lastTargets keeps the
                // previous position's list.
                effectType[pos] == genEffect -> {
                    refreshSkill(skillOwner).doGenEffect(pos, field, skillOwner)
                }

                effectType[pos] == enhancementSkill -> {
                    refreshSkill(skillOwner).doEnhancement(pos, field, skillOwner, skillSource)
                }
            }
        }.also {
            copy(id = castSkill.id).let {
                skillChainHandler(
                    it,
                    field
                )
            }
        }
        // Returns the owner's current copy, so callers see any enhancement applied during the
        // cast.
        return this.refreshSkill(skillOwner)
    }

    suspend fun doHeal(
        healer: Role,
        targets: List<Role>,
        field: BattleField,
        healBase: Int,
        pos: Int
    ) {
        // Heals are applied to all targets first. Then the sequence update runs once, and after
        // that one healing event is raised per result.
        val results = mutableListOf<HealResult>()
        targets.forEach { target ->
            field.healTarget(
                healer,
                target,
                healBase,
                this,
                index = pos
            ).let {
                results.add(it)
            }
        }
        field.doUpdateSequence()
        results.forEach { healResult ->
            healing.copy(healResult = healResult, ownerIdentifier = healResult.victim).let {
                skillChainHandler(it, field)
            }
        }
    }

    fun isMeleeAttack() = true

    // Only clears new. Every other field is kept.
    override fun setUnNew(): GameItem {
        return this.copy(new = false)
    }


}
