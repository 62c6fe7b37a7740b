/*
 * Declares the buff side of a battle role: its buff list and layers, its dispelable and shown buff
 * groups, shields per DamageType plus all-type and holy shields, adding, removing and clearing
 * buffs against a BattleField, effect runs per Timing, and many yes/no status checks. addBuff,
 * effectAll and effect suspend, so callers must invoke them from a coroutine; the other members
 * are plain calls.
 */
package com.pelsalio.core.logic.buff

import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.role.Role

interface BuffCarrier {
    fun getBuffLayer(buffId: Int): Int

    val damageTypeChange: DamageType?

    val dispelableAllBuff: List<Buff>

    val dispelableBadBuff: List<Buff>

    val dispelableGoodBuff: List<Buff>

    val showBadBuff: List<Buff>

    val showBothBuff: List<Buff>

    val showGoodBuff: List<Buff>

    fun isBanSkill(skillId: Int): Boolean

    fun isThisTurnImmune(): Boolean

    fun setBuffList(buffList: List<Buff>)

    val buffList: List<Buff>

    /**
     * Shields are kept per DamageType: shield, updateShield and removeShield each address one
     * type, while the all-type shield has its own updateAllShield and allTypeShield.
     */
    fun hasShield(damageType: DamageType): Boolean

    fun shield(damageType: DamageType): Int

    fun reduceHolyShield()

    fun updateShield(value: Int, damageType: DamageType)

    fun removeShield(damageType: DamageType)

    fun updateAllShield(value: Int)

    fun allTypeShield(): Int

    fun removeAllShield()

    fun allShield(): Int

    /**
     * PhysicDamageProcessor copies a victim's hasHolyShield result into the damage status as
     * isHolyShield on every physical hit, before innerProcess runs.
     */
    fun hasHolyShield(): Boolean

    fun hasAllShield(): Boolean

    suspend fun addBuff(battleField: BattleField, role: Role, buff: Buff)

    fun removeBuff(battleField: BattleField, buff: Buff)

    /**
     * PhysicDamageProcessor marks a physical hit immune when the victim's isThisTurnImmune or
     * isDamageImmune holds, unless the attacker's isImmuneAvoid holds for the skill.
     */
    fun isDamageImmune(damageTypeList: DamageType): Boolean

    fun clearAnyBuff(battleField: BattleField, role: Role, buff: Buff)

    fun turnPlusOne(killBuffType: (String) -> Boolean)

    fun hasHot(): Boolean

    fun clearBuff(battleField: BattleField, role: Role): Int

    fun clearDebuff(battleField: BattleField, role: Role): Int

    fun clear(battleField: BattleField, role: Role)

    fun checkBuffContinue(battleField: BattleField, role: Role)

    fun checkBuffCondition(battleField: BattleField, role: Role)

    /**
     * Runs buff effects for the given Timing.
     */
    suspend fun effectAll(battleField: BattleField, role: Role, timing: Timing)

    /**
     * Like effectAll, but for a single buff.
     */
    suspend fun effect(battleField: BattleField, role: Role, timing: Timing, buff: Buff)

    /**
     * Counterpart of effect for one buff; it completes without suspending.
     */
    fun unEffect(battleField: BattleField, role: Role, buff: Buff)

    /**
     * Damage-over-time buff ids map to a damage type through buffEffectTypeToDamageType: id 1003
     * gives type value 3, and an unknown value falls back to REAL.
     */
    fun hasDot(): Boolean

    fun isShieldIgnore(): Boolean

    fun isTauntImmune(): Boolean

    fun cantBeDispelBuff(): Boolean

    fun cantBeDispelDebuff(): Boolean

    fun singleDamageLimit(): Int

    fun isFrenzy(): Boolean

    fun isTaunt(): Boolean

    fun isDivideAttack(): Boolean

    fun isHealForbidden(): Boolean

    fun isHealForbiddenImmune(): Boolean

    fun isSuckBloodImmune(): Boolean

    fun isControlImmune(): Boolean

    fun isFrenzyImmune(): Boolean

    fun isDisarm(): Boolean

    fun isDisarmImmune(): Boolean

    fun isFrozen(): Boolean

    fun isFrozenImmune(): Boolean

    fun isPalsy(): Boolean

    fun isPalsyImmune(): Boolean

    fun isPoisonHeal(): Boolean

    fun isAvoidDeathImmune(): Boolean

    fun isDeathAvoid(): Boolean

    fun isDodgeImmune(): Boolean
}
