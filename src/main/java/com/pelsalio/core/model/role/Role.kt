/*
 * Models a game character as a serializable data class that hands each capability interface
 * (level, actions, properties, race, buffs, identity, skills, battle power, status) to a component
 * object that is passed in or defaulted. Only race, level, extra info, skills and identifier are
 * serialized, and every @Transient field comes back as a fresh default after decoding. The check
 * methods ask whether an act is blocked and, when asked, report the block through GameCore's info
 * helpers. Properties are rebuilt from initProperty scaled by a percentage, with debug flags
 * applied on top.
 */
package com.pelsalio.core.model.role

import com.pelsalio.core.GameCore
import com.pelsalio.core.json.LevelSerializer
import com.pelsalio.core.json.RaceHolderSerializer
import com.pelsalio.core.json.SkillMasterSerializer
import com.pelsalio.core.logic.action.ActionHolder
import com.pelsalio.core.logic.action.DefaultActionHolder
import com.pelsalio.core.logic.buff.BuffCarrier
import com.pelsalio.core.logic.buff.DefaultBuffCarrier
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.identifier.noneRoleIdentifier
import com.pelsalio.core.logic.info.addBanInfo
import com.pelsalio.core.logic.info.addDisarmInfo
import com.pelsalio.core.logic.info.addFrozenInfo
import com.pelsalio.core.logic.info.addPalsyInfo
import com.pelsalio.core.logic.level.DefaultLevelController
import com.pelsalio.core.logic.level.LevelController
import com.pelsalio.core.logic.property.DefaultPropertyHolder
import com.pelsalio.core.logic.property.PropertyHolder
import com.pelsalio.core.logic.race.DefaultRaceHolder
import com.pelsalio.core.logic.race.RaceHolder
import com.pelsalio.core.logic.role.BattlePower
import com.pelsalio.core.logic.role.RoleComposer
import com.pelsalio.core.logic.skill.DefaultSkillMaster
import com.pelsalio.core.logic.skill.SkillMaster
import com.pelsalio.core.logic.status.DefaultStatusHolder
import com.pelsalio.core.logic.status.StatusHolder
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.util.perMultiI

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * Default values may refer to earlier parameters, so the default roleComposer is built from
 * whatever property and buffCarrier this instance received, and the generated copy passes the same
 * holder objects along, so the copy shares every component with the original.
 */
@Serializable
data class Role(
    //请不要用data class生成的copy方法复制角色！
    @Transient
    val property: PropertyHolder = DefaultPropertyHolder(),

    @Serializable(RaceHolderSerializer::class)
    val raceHolder: RaceHolder = DefaultRaceHolder(),

    @Serializable(LevelSerializer::class)
    val roleLevel: LevelController = DefaultLevelController(),

    val extraInfo: RoleExtraInfo = RoleExtraInfo(),

    @Serializable(SkillMasterSerializer::class)
    val skillMaster: SkillMaster = DefaultSkillMaster(),

    @Transient
    val status: StatusHolder = DefaultStatusHolder(),

    val roleIdentifier: Identifier = noneRoleIdentifier,

    @Transient
    val actionHolder: ActionHolder = DefaultActionHolder(),

    @Transient
    val buffCarrier: BuffCarrier = DefaultBuffCarrier(),

    @Transient
    val roleComposer: RoleComposer = RoleComposer(property, buffCarrier),

    @Transient
    var moraleCounter: Int = 0,

    @Transient
    var luckCounter: Int = 0,

    @Transient
    val updateId: Long = 0

) : LevelController by roleLevel,
    ActionHolder by actionHolder,
    PropertyHolder by property,
    RaceHolder by raceHolder,
    BuffCarrier by buffCarrier,
    RoleIdentifier by roleIdentifier,
    SkillMaster by skillMaster,
    BattlePower by roleComposer,
    StatusHolder by status {


    /**
     * Deep copy by a JSON round trip with the default Json settings: serialized holders come back
     * as new instances, while the counters, status, buffs, actions and properties start again from
     * their defaults.
     */
    fun double(): Role {
        return Json.decodeFromString(
            serializer(),
            Json.encodeToString(serializer(),this)
        )
    }

    /**
     * Only a banned skill id is refused, and addInfo decides whether the refusal is also reported.
     */
    fun checkCanElementSkill(skillId: Int,addInfo:Boolean): Boolean {
        return if (isBanSkill(skillId)) {
            if(addInfo){
                GameCore.instance.addBanInfo(this,skillId)
            }
            false
        } else {
            true
        }
    }


    /**
     * Adds the shield of each of the five damage types to the shield that counts against all
     * types.
     */
    fun totalShield(): Int {
        return shield(DamageType.DamageType1).plus(shield(DamageType.DamageType2)).plus(shield(DamageType.DamageType3)).plus(shield(DamageType.DamageType4)).plus(
            shield(DamageType.DamageType5)
        ).plus(allShield())
    }

    fun setPropertyToDefault(percent: Int = 100) {
        // The integer percent becomes a factor first, so 50 gives initProperty.times(0.5), and the
        // debug multipliers below then act on this scaled value.
        var tempProperty = initProperty.times(percent/100.0)
        if(GameCore.instance.debugConfig.hp100){
            tempProperty = tempProperty.copy(hp = tempProperty.hp * 100)
        }
        if(GameCore.instance.debugConfig.attack100){
            tempProperty = tempProperty.copy(attack = tempProperty.attack * 100)
        }
        if(GameCore.instance.debugConfig.defense100){
            tempProperty = tempProperty.copy(defenses = tempProperty.defenses.perMultiI(100))
        }
        if(GameCore.instance.debugConfig.dodge100){
            tempProperty = tempProperty.copy(dodgeRate = 100.0)
        }
        if(GameCore.instance.debugConfig.fatal100){
            tempProperty = tempProperty.copy(fatalRate = 100.0, fatalDamage = 200.0)
        }
        setAllProperty(tempProperty)
    }

    /**
     * The three status checks share one shape: one status flag blocks the act, and addInfo changes
     * only the report, never the result.
     */
    fun checkStatusCanNormalAttack(addInfo:Boolean = true): Boolean {
        return if (isDisarm()) {
            if(addInfo){
                GameCore.instance.addDisarmInfo(this)
            }
            false
        } else {
            true
        }
    }

    fun checkStatusCanTriggerSkill(addInfo:Boolean = true): Boolean {
        return if (isPalsy()) {
            if(addInfo){
                GameCore.instance.addPalsyInfo(this)
            }
            false
        } else {
            true
        }
    }

    fun checkStatusCanActiveSkill(addInfo:Boolean = true): Boolean {
        return if (isFrozen()) {
            if(addInfo){
                GameCore.instance.addFrozenInfo(this)
            }
            false
        } else {
            true
        }
    }

    /**
     * Looks up the ally through GameCore by the id of this role's race.
     */
    fun getAlly(): Ally {
        return GameCore.instance.getAllyById(race.id)
    }

    // 角色之间从不视为相等
    override fun equals(other: Any?): Boolean {
        // Returning false even for the same instance means lookups that rely on equals, such as
        // List.indexOf or remove, never match a Role.
        return false
    }
}
