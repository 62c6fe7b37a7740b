/*
 * Describes a battle buff loaded as configuration data and answers questions about it during
 * combat. Predicates sort it by buffType (1 good, 2 bad) and by id values or ranges into control,
 * damage-changing and specific control kinds. isThisControlImmune pairs each of five control ids
 * with a BuffCarrier immunity check. Turn counting uses continueMaxTurn and continueCurrentTurn,
 * with BattleField deciding whose turn it is. setValue binds a template to a casting Skill and
 * returns a fresh copy whose value comes from BuffFactory; buffStoreProperty is the only mutable
 * field.
 */
package com.pelsalio.core.model

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.buff.BuffCarrier
import com.pelsalio.core.logic.buff.BuffFactory
import com.pelsalio.core.logic.identifier.RoleIdentifier
import com.pelsalio.core.logic.identifier.noneRoleIdentifier
import com.pelsalio.core.model.property.EMPTY_PROPERTY
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import com.pelsalio.core.model.skill.enhancement7DispelImmune
import kotlin.math.roundToInt

data class Buff(
    override val id: Int,
    val name: String,
    val desc: String,
    val buffType: Int,
    val targetEffect: String,
    val targetEffectNum: Int,
    val skill: Skill? = null,
    //基础持续回合
    val continueMaxTurn: Int = 0,
    //buff当前持续了多少回合
    val continueCurrentTurn: Int = 0,
    //当前buff的层数
    val buffCurrentLayer: Int = 1,
    //buff可叠加的层数
    val buffMaxLayer: Int = 0,
    val buffValue: Double = 0.0,
    //buff作用在哪个回合
    val addOnWhosTurn: RoleIdentifier = noneRoleIdentifier,
    //是否可被驱散
    val disposable: Boolean = true,
    var buffStoreProperty: Property = EMPTY_PROPERTY,
    val combinedId: Int = 0,
    val buffIndex: Int = 0
) : ConfigData {
    /**
     * Adds the role's per-buff duration bonus to the base; only leftTurnString uses it, while
     * reachedMaxTurn takes an explicit pastTurn offset instead.
     */
    private fun getRealMaxTurn(role: Role): Int {
        val increaseNum = role.getBuffContinueIncrease(this)
        return this.continueMaxTurn + increaseNum
    }

    val nameInfo: String
        get() = "【$name】"

    /**
     * A stack count is shown only when more than one layer is allowed, e.g. buffMaxLayer 3 and
     * current layer 2 gives "2" plus the layer text.
     */
    val layerString: String
        get() = if (buffMaxLayer > 1) "${buffCurrentLayer}${AppWrapper.getString(R.string.layer)}" else AppWrapper.getString(R.string.unstack)

    val isGood: Boolean
        get() = this.buffType == 1

    /**
     * Example: base 3, role bonus 1, already run 1 turn gives "3".
     */
    fun leftTurnString(role: Role): String {
        return if (this.isEternal()) AppWrapper.getString(R.string.infinite) else (getRealMaxTurn(role) - this.continueCurrentTurn).toString()
    }

    /**
     * Both 99 and 0 count as no countdown, so leftTurnString shows the infinite text.
     */
    fun isEternal(): Boolean {
        return this.continueMaxTurn == 99 || this.continueMaxTurn == 0
    }

    /**
     * On the owner's turn the current turn counts as elapsed: max 2, pastTurn 0, current 1 is true
     * then and false on other turns.
     */
    fun reachedMaxTurn(result: BattleField, pastTurn: Int): Boolean {
        return if (result.isOnesTurn(this.addOnWhosTurn)) {
            this.continueCurrentTurn + 1 >= this.continueMaxTurn + pastTurn
        } else {
            this.continueCurrentTurn >= this.continueMaxTurn + pastTurn
        }
    }

    fun isFrenzy(): Boolean {
        return this.id == 4005
    }

    fun isSilent(): Boolean {
        return this.id == 4001
    }

    fun isCombined(): Boolean {
        return this.combinedId != 0
    }


    fun isStamp(): Boolean {
        return false
    }

    fun isChangeDamage(): Boolean {
        return this.id in 5501..5510
    }

    fun disposableBadBuff(): Boolean {
        return this.buffType == 2 && isDisposable()
    }

    fun disposableGoodBuff(): Boolean {
        return this.buffType == 1 && isDisposable()
    }

    /**
     * A skill enhancement with id enhancement7DispelImmune overrides the disposable flag; with no
     * skill only the flag decides.
     */
    fun isDisposable() = this.disposable && !(this.skill?.allEnhancements?.any { it.enhancementId == enhancement7DispelImmune } ?: false)

    /**
     * Ids 4100..4110 count as control here, but isThisControlImmune returns false for them since
     * it matches only the five single ids.
     */
    fun isControl(): Boolean {
        return this.id in 4001..4004 || this.id in 4100..4110
    }

    fun isPalsy(): Boolean {
        return this.id == 4003
    }

    fun isHealForbidden(): Boolean {
        return this.id == 4002
    }

    fun isDisarm(): Boolean {
        return this.id == 4004
    }

    /**
     * Note that the silent buff is checked against frozen immunity.
     */
    fun isThisControlImmune(buffCarrier: BuffCarrier): Boolean {
        return when {
            isFrenzy() -> buffCarrier.isFrenzyImmune()
            isSilent() -> buffCarrier.isFrozenImmune()
            isDisarm() -> buffCarrier.isDisarmImmune()
            isHealForbidden() -> buffCarrier.isHealForbiddenImmune()
            isPalsy() -> buffCarrier.isPalsyImmune()
            else -> false
        }
    }

    /**
     * seq must index both effectReference and effectNum. Turn count restarts at 0 and layer at 1.
     * Id 5112 rounds its value, so 2.5 becomes 3.0. Disposability follows skill.isDispel because
     * isStamp() returns false.
     */
    fun setValue(field: BattleField, roleIdentifier: RoleIdentifier, skill: Skill, seq: Int, extraSkill: Skill?, standardRole: Role?): Buff {
        val continueMaxTurn = skill.buffContinue
        val buffLayer = skill.buffLayer
        val buffParam = skill.effectReference[seq]
        val buffNum = skill.effectNum[seq].toDouble()
        // The seq-th effect reference and number feed the value, along with the field, caster and
        // optional extra skill and standard role.
        val value = BuffFactory.genBuffValue(field, roleIdentifier, buffParam, buffNum, extraSkill, standardRole)
        // id 5112 的数值取整
        return this.copy(skill = skill, continueMaxTurn = continueMaxTurn, buffCurrentLayer = 1, buffMaxLayer = buffLayer,
            continueCurrentTurn = 0, buffValue = if (id == 5112) value.roundToInt().toDouble() else value,
            disposable = skill.isDispel && !isStamp(), buffIndex = seq)
    }
}
