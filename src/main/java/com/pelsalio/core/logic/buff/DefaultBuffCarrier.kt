/*
 * Keeps a role's buffs in one copy-on-write list and answers each status query by scanning that
 * list for numeric buff ids. addBuff merges an incoming buff into a matching entry by stacking
 * layers or merging control duration, reverts the old entry and applies the merged one. Each clear
 * or expiry path pairs removeBuff with unEffect, so the property diff that effect stored in
 * buffStoreProperty is given back. Shields are summed buff values scaled by the 5403/5404 percent
 * buffs, and updateShieldById writes a changed total back into the entries.
 */
package com.pelsalio.core.logic.buff

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.battle.BattleField
import com.pelsalio.core.logic.damage.processor.buffEffectTypeToDamageType
import com.pelsalio.core.logic.info.addControlImmuneInfo
import com.pelsalio.core.logic.skill.DefaultSkillTrigger
import com.pelsalio.core.logic.skill.dot
import com.pelsalio.core.logic.skill.hot
import com.pelsalio.core.model.Buff
import com.pelsalio.core.model.Timing
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DefaultBuffCarrier : BuffCarrier {

    /**
     * A CopyOnWriteArrayList iterator walks a snapshot, so the loops below can remove or clear
     * entries while iterating without a ConcurrentModificationException.
     */
    override val buffList: MutableList<Buff> = CopyOnWriteArrayList()

    override suspend fun addBuff(battleField: BattleField, buffOwner: Role, buff: Buff) {
        // A buff blocked by an immunity is never stored or stacked; only an info record is added.
        if (controlImmune(buff)) {
            GameCore.instance.addControlImmuneInfo(buff)
            return
        }

        var realBuff = buff
        // Only the first entry that isSameBuff matches is merged; list order is kept because the
        // merged buff replaces it at the same index.
        val findResult = buffList.find { isSameBuff(it, buff) }
        if (findResult != null) {
            realBuff = layeredBuff(findResult, buff)
            buffList[buffList.indexOf(findResult)] = realBuff
            // The old entry is reverted before the merged one is applied, so its stored property
            // diff is not counted twice.
            buffOwner.unEffect(battleField, buffOwner, findResult)
        } else {
            buffList.add(realBuff)
        }

        // Immediate is not TurnBegin, so effect takes the property branch here; damage and
        // heal-over-time ticks wait for the turn start.
        buffOwner.effect(battleField, buffOwner, Timing.Immediate, realBuff)
    }

    override fun allShield(): Int {
        // Example: 5111 values 100 and 50 give 150; a 5403 of 20 and a 5404 of 10 give 0.2 - 0.1 =
        // 0.1, so the result is 165.
        val shieldValue = getSumValueById({ it.id == 5111 })// 护盾总量
        val percentValue = getSumValuePercentById({ it.id == 5403 }) -
                getSumValuePercentById({ it.id == 5404 })// 护盾变化总量
        return (shieldValue * (1 + percentValue)).roundToInt()
    }

    /**
     * Each DamageType shield is scaled on its own inside shield() before being added to the
     * all-type shield.
     */
    override fun allTypeShield(): Int = allShield() + DamageType.entries.sumOf { shield(it) }

    override fun cantBeDispelBuff(): Boolean = buffList.any { it.id == 5006 }

    override fun cantBeDispelDebuff(): Boolean = buffList.any { it.id == 5009 }

    override fun checkBuffCondition(result: BattleField, buffOwner: Role) {
        // 无持续回合且技能条件不再满足的 buff 被移除
        buffList.filter {
            // Only buffs with no duration are checked. A null skill or a missing owner role gives
            // null, and any triggerType other than 2 gives true, so only a type-2 trigger that
            // returns false removes the buff.
            it.continueMaxTurn == 0 && it.skill?.let { skill ->
                if (skill.triggerType == 2) {
                    result.getRole(skill.ownerIdentifier)?.let { role ->
                        DefaultSkillTrigger.trigger(skill, result, role, skill)
                    }
                } else {
                    true
                }
            } == false
        }
            .forEach {
                buffOwner.removeBuff(result, it)
                unEffect(result, buffOwner, it)
            }
    }

    override fun checkBuffContinue(battleField: BattleField, buffOwner: Role) {
        // toList takes a fixed copy so removals below do not change what is being filtered.
        // Durationless buffs and those with continueCurrentTurn 99 never expire here.
        buffList.toList().filter {
            it.continueMaxTurn != 0 && it.continueCurrentTurn != 99 && it.reachedMaxTurn(
                battleField, buffOwner.getBuffContinueIncrease(it)
            )
        }.forEach {
            removeBuff(battleField, it)
            unEffect(battleField, buffOwner, it)
        }

        // Expiry is checked before the counters move, so each buff is compared against the turns
        // counted so far. The lambda gets the playerId the buff counts on; it adds a turn when
        // that id is the current turn's player. If no role has that id, it adds one whenever the
        // current turn's role is a player.
        buffOwner.turnPlusOne {
            battleField.allRoles
                .find { role -> role.playerId() == it }
                ?.run { it == battleField.whosTurn().playerId() }
                 ?: battleField.whosTurn().isPlayer
        }
    }

    override fun clear(field: BattleField, buffOwner: Role) {
        // Every buff is reverted before the list is emptied, so its stored diff is returned to the
        // role.
        buffList.forEach { unEffect(field, buffOwner, it) }
        buffList.clear()
    }

    override fun clearAnyBuff(field: BattleField, buffOwner: Role, buff: Buff) {
        // Only an equal entry that is disposable is removed; a non-disposable match stays
        // untouched.
        buffList.firstOrNull { it == buff }?.also { buff ->
            if (buff.isDisposable()) {
                removeBuff(field, buff)
                unEffect(field, buffOwner, buff)
            }
        }

        // Disposable entries whose combinedId equals the given id are cleared too, so passing a
        // buff whose id is a combined id removes its member entries.
        buffList.filter { it.combinedId == buff.id }
            .filter { it.isDisposable() }
            .forEach { anotherBuff ->
                removeBuff(field, anotherBuff)
                unEffect(field, buffOwner, anotherBuff)
            }
    }

    override fun clearBuff(field: BattleField, buffOwner: Role): Int {
        // The returned count is the number of disposable good buffs removed, zero if none.
        val clearSize = buffList.filter { it.disposableGoodBuff() }
            .onEach { buff ->
                removeBuff(field, buff)
                unEffect(field, buffOwner, buff)
            }.size
        return clearSize
    }

    override fun clearDebuff(field: BattleField, buffOwner: Role): Int {
        // Same as clearBuff for disposable bad buffs; returns how many were removed.
        val clearSize = buffList.filter { it.disposableBadBuff() }.onEach { buff ->
            removeBuff(field, buff)
            unEffect(field, buffOwner, buff)
        }.size
        return clearSize
    }

    override suspend fun effectAll(field: BattleField, role: Role, timing: Timing) {
        buffList.forEach { buff -> effect(field, role, timing, buff) }
    }

    override suspend fun effect(field: BattleField, role: Role, timing: Timing, buff: Buff) {
        if (timing == Timing.TurnBegin) {
            when {
                DOT.contains(buff.id) -> {
                    // A DOT buff must carry a skill or this throws. If the skill's owner is no
                    // longer on the field, the return exits effect with no damage.
                    val tempSkill = buff.skill!!
                    val dotCopy = dot.copy(
                        mainId = tempSkill.mainId,
                        name = tempSkill.name,
                        buffInfo = buff,
                        ownerIdentifier = tempSkill.ownerIdentifier,
                    )
                    // A copy of the shared dot skill takes the source skill's ids and name, so the
                    // damage is attributed to the owner. The rounded buffValue is the amount, and
                    // the damage type comes from the buff id.
                    dotCopy.doDamage(
                        field.getRole(tempSkill.ownerIdentifier) ?: return,
                        listOf(role),
                        field,
                        buff.buffValue.roundToInt(),
                        buffEffectTypeToDamageType(buff.id),
                        pos = buff.buffIndex
                    )
                }
                // Unlike a DOT, the heal-over-time falls back to the buff holder as healer when
                // the skill's owner is gone.
                buff.id == 1101 -> {
                    val tempSkill = buff.skill!!
                    val dotCopy = hot.copy(
                        name = tempSkill.name,
                        buffInfo = buff,
                        ownerIdentifier = tempSkill.ownerIdentifier,
                    )
                    dotCopy.doHeal(field.getRole(tempSkill.ownerIdentifier) ?: role, listOf(role),
                        field,
                        buff.buffValue.roundToInt(),
                        buff.buffIndex)
                }
            }
        } else {
            // Ids 2001 to 5610 compute a property diff and store it on the buff object itself;
            // unEffect later hands back exactly that stored diff.
            if (buff.id in 2001 until 5611) {
                buff.buffStoreProperty = Property.getDiffPropertyByBuffId(buff.id, buff.buffValue)
                updateMoraleAndLuckCounter(role, buff, 1)

                // 2007 and 2107 change the role's default hp instead of its current properties.
                if (buff.id != 2007 && buff.id != 2107) {
                    role.changeCurrentProperty(buff.buffStoreProperty)
                } else {
                    role.changeDefaultHp(buff.buffStoreProperty.hp)
                }
            }
        }
    }

    override val damageTypeChange: DamageType? get() {
        try {
            // The last added change buff wins; for example id 5503 maps to type value 3. If
            // fromTypeValue throws, the exception is swallowed and null is returned.
            return buffList.findLast { changeDamageTypeList.contains(it.id) }?.let {
                DamageType.fromTypeValue(it.id - 5500)
            }
        } catch (_ : Exception) {
        }
        return null
    }

    /**
     * These lists are built from showBothBuff, so buffs suppressed by control immunity and stamps
     * are left out, and a combined group appears as one entry.
     */
    override val dispelableAllBuff: List<Buff> get() = showBothBuff.filter { it.isDisposable() }

    override val dispelableBadBuff: List<Buff> get() = showBothBuff.filter { it.disposableBadBuff() }

    override val dispelableGoodBuff: List<Buff> get() = showBothBuff.filter { it.disposableGoodBuff() }

    fun getSumValueById(condition: (Buff) -> Boolean, fallbackValue: Int = 0): Int {
        // The values are summed first and rounded once: 2.4 and 2.4 give 5. A sum that rounds to
        // zero or below returns fallbackValue.
        val value = buffList.filter(condition)
            .sumOf { it.buffValue }
            .roundToInt()

        return if (value > 0) value else fallbackValue
    }

    /**
     * The smallest 5010 value is the cap; -1 means there is no limit.
     */
    override fun singleDamageLimit(): Int = buffList.filter { it.id == 5010 }
        .takeIf { it.isNotEmpty() }
        ?.minOf { it.buffValue }
        ?.roundToInt() ?: -1

    override fun reduceHolyShield() {
        // Holy shield is counted in plain points, so the stored values are used without percent
        // scaling.
        val holyShieldVal = getSumValueById({ it.id == 5112 })

        if (holyShieldVal > 0) updateShieldById(holyShieldVal - 1, 5112, true)
        // updateShieldById already drops emptied entries. This also clears leftovers whose rounded
        // sum is no longer positive, such as a total of 0.3.
        if (!hasHolyShield()) buffList.removeAll { it.id == 5112 }
    }

    fun getSumValuePercentById(
        condition: (Buff) -> Boolean, positiveFixedValue: Int = 0, negativeFixedValue: Int = 1, fallbackValue: Double = 0.00
    ): Double {
        // Values are percent points: 30 and 15 give 0.45. negativeFixedValue multiplies each
        // value, and an empty match returns fallbackValue rather than positiveFixedValue / 100.
        val filterResult = buffList.filter(condition)
        return if (filterResult.isEmpty()) fallbackValue
        else (positiveFixedValue + filterResult.sumOf { it.buffValue * negativeFixedValue }) / 100
    }

    override val showBadBuff: List<Buff> get() = showBothBuff.filter { it.buffType == 2 }

    /**
     * Groups are keyed by combinedId, or by id when combinedId is 0, in first-appearance order.
     * Only the first member of a group is used: it is shown as is, or as the factory's combined
     * buff carrying that member's skill and layer.
     */
    override val showBothBuff: List<Buff> get() = buffList.filter { !it.isThisControlImmune(this) }.filter { !it.isStamp() }.groupBy { if (it.combinedId == 0) it.id else it.combinedId }.map { (key, value) ->
        val raw = value[0]
        if (raw.combinedId == 0) {
            raw
        } else {
            BuffFactory.getCombinedBuff(key).copy(
                skill = raw.skill,
                buffCurrentLayer = raw.buffCurrentLayer,
            )
        }
    }

    override val showGoodBuff: List<Buff> get() = showBothBuff.filter { it.buffType == 1 }

    /**
     * Unlike allShield, this checks the raw stored value without 5403/5404 scaling.
     */
    override fun hasAllShield(): Boolean = buffList.any { it.id == 5111 && it.buffValue > 0 }

    override fun hasDot(): Boolean = buffList.any { DOT.contains(it.id) }

    override fun hasHolyShield(): Boolean = getSumValueById({ it.id == 5112 }) > 0

    override fun hasHot(): Boolean = buffList.any { it.id == 1101 }

    override fun hasShield(damageType: DamageType): Boolean {
        val shieldBuffId = getShieldBuffIdByDamageType(damageType)
        return buffList.any { it.id == shieldBuffId && it.buffValue > 0 }
    }

    override fun isAvoidDeathImmune(): Boolean = buffList.any { it.id == 5005 }

    /**
     * A ban buff id is 4100 plus the skill id, so 4107 bans skill 7. Any such ban is ignored while
     * 4206 is present.
     */
    override fun isBanSkill(skillId: Int): Boolean = buffList.any { it.id - 4100 == skillId }.run { if (this) !isControlImmune() else false }

    override fun isControlImmune(): Boolean = buffList.any { it.id == 4206 }

    override fun isDamageImmune(damageType: DamageType): Boolean {
        val immuneBuffId = getDamageImmuneBuffIdByDamageType(damageType)
        return buffList.any { it.id == immuneBuffId }
    }

    override fun isDeathAvoid(): Boolean = buffList.any { it.id == 5007 }

    /**
     * The disarm, frenzy, frozen, heal-forbidden and palsy checks share one pattern. The status
     * holds only when its id is present and its immunity is not. Each immunity holds with its own
     * id or with the general 4206.
     */
    override fun isDisarm(): Boolean = buffList.any { it.id == 4004 }.run { if (this) !isDisarmImmune() else false }

    override fun isDisarmImmune(): Boolean = buffList.any { it.id == 4204 }.run { if (this) true else isControlImmune() }

    override fun isDivideAttack(): Boolean = buffList.any { it.id == 5013 }

    override fun isDodgeImmune(): Boolean = buffList.any { it.id == 5003 }

    override fun isFrenzy(): Boolean = buffList.any { it.id == 4005 }.run { if (this) !isFrenzyImmune() else false }

    override fun isFrenzyImmune(): Boolean = buffList.any { it.id == 4205 }.run { if (this) true else isControlImmune() }

    override fun isFrozen(): Boolean = buffList.any { it.id == 4001 }.run { if (this) !isFrozenImmune() else false }

    override fun isFrozenImmune(): Boolean = buffList.any { it.id == 4201 }.run { if (this) true else isControlImmune() }

    override fun isHealForbidden(): Boolean = buffList.any { it.id == 4002 }.run { if (this) !isHealForbiddenImmune() else false }

    override fun isHealForbiddenImmune(): Boolean = buffList.any { it.id == 4202 }.run { if (this) true else isControlImmune() }

    override fun isPalsy(): Boolean = buffList.any { it.id == 4003 }.run { if (this) !isPalsyImmune() else false }

    override fun isPalsyImmune(): Boolean = buffList.any { it.id == 4203 }.run { if (this) true else isControlImmune() }

    override fun isPoisonHeal(): Boolean = buffList.any { it.id == 5012 }

    override fun isShieldIgnore(): Boolean = buffList.any { it.id == 5002 }

    override fun isSuckBloodImmune(): Boolean = buffList.any { it.id == 5014 }

    override fun isTaunt(): Boolean = buffList.any { it.id == 5011 }

    override fun isTauntImmune(): Boolean = buffList.any { it.id == 5004 }

    override fun isThisTurnImmune(): Boolean = buffList.any { it.id == 5001 }

    override fun removeAllShield() {
        // Shield entries are dropped without unEffect, so no stored property diff is returned
        // here.
        buffList.removeAll { it.id == 5111 }
    }

    override fun removeBuff(battleField: BattleField, buff: Buff) {
        // Every entry equal to buff by equals is removed, not only the first.
        buffList.removeAll { it == buff }
    }

    override fun removeShield(damageType: DamageType) {
        val shieldBuffId = getShieldBuffIdByDamageType(damageType)
        buffList.removeAll { it.id == shieldBuffId }
    }

    override fun setBuffList(newList: List<Buff>) {
        // The contents are replaced in place, so the buffList object stays the same.
        buffList.apply {
            clear()
            addAll(newList)
        }
    }

    override fun shield(damageType: DamageType): Int {
        val shieldBuffId = getShieldBuffIdByDamageType(damageType)
        // Example: a type with value 2 reads shield id 5102. The result is scaled by the same
        // 5403/5404 percentages as allShield.
        val shieldValue = getSumValueById({ it.id == shieldBuffId })// 护盾总量
        val percentValue = getSumValuePercentById({ it.id == 5403 }) -
                getSumValuePercentById({ it.id == 5404 })// 护盾变化总量
        return (shieldValue * (1 + percentValue)).roundToInt()
    }

    override fun turnPlusOne(checkIfAddOne: (String) -> Boolean) {
        // Entries are replaced by copies, with continueCurrentTurn raised by one only where
        // checkIfAddOne accepts the buff's addOnWhosTurn player id.
        buffList.map {
            it.copy(
                continueCurrentTurn = it.continueCurrentTurn + if (checkIfAddOne(it.addOnWhosTurn.playerId())) 1 else 0
            )
        }.let { setBuffList(it) }
    }

    override fun updateAllShield(denominator: Int) {
        // The argument becomes the new unscaled total of 5111, and nothing is written when the
        // scaled total is zero.
        if (allShield() > 0) updateShieldById(denominator, 5111)
    }

    override fun updateShield(numerator: Int, damageType: DamageType) {
        // The argument is the new total for that type's shield id, written only when that shield
        // is currently positive.
        if (shield(damageType) > 0) updateShieldById(numerator, getShieldBuffIdByDamageType(damageType))
    }

    private fun controlImmune(buff: Buff): Boolean {
        // Each incoming buff kind is checked against its own immunity; a silent buff is checked
        // against isFrozenImmune.
        return (buff.isControl() && isControlImmune())
                || (buff.isSilent() && isFrozenImmune())
                || (buff.isPalsy() && isPalsyImmune())
                || (buff.isHealForbidden() && isHealForbiddenImmune())
                || (buff.isFrenzy() && isFrenzyImmune())
                || (buff.isDisarm() && isDisarmImmune())
    }

    private fun controlNewCurrentTurn(buff: Buff, anotherBuff: Buff): Int {
        // If the existing duration is at least the new one, the elapsed turns carry over;
        // otherwise the count restarts at 0.
        return if (buff.continueMaxTurn >= anotherBuff.continueMaxTurn) {
            buff.continueCurrentTurn
        } else {
            0
        }
    }

    private fun controlNewLayer(buff: Buff, anotherBuff: Buff): Int {
        // The longer of the two durations is kept, or 0 when either is eternal. Example: existing
        // max 3 with a new max of 2 gives max 3 with the elapsed count kept, while existing 2 with
        // a new 3 gives max 3 restarted at 0.
        return if (buff.isEternal() || anotherBuff.isEternal()) 0
        else {
            max(buff.continueMaxTurn, anotherBuff.continueMaxTurn)
        }
    }

    private fun getDamageImmuneBuffIdByDamageType(damageType: DamageType): Int {
        // 根据 DamageType 计算对应的 buffId
        return 5200 + damageType.value
    }

    private fun isSameBuff(buff: Buff, anotherBuff: Buff): Boolean {
        // 如果 anotherBuff 是控制或印记buff，只比较id
        return if (anotherBuff.isControl() || anotherBuff.isStamp()) {
            buff.id == anotherBuff.id
        } else {
            return buff.id == anotherBuff.id && buff.skill?.id == anotherBuff.skill?.id
        }
    }

    private fun layeredBuff(buff: Buff, anotherBuff: Buff): Buff {
        // The merged buff is a copy of the incoming one, so fields not set here come from the new
        // buff.
        return if (anotherBuff.isControl()) {
            // 如果 buff 是永久性的，返回原 buff
            if (buff.isEternal()) {
                // An existing eternal control buff wins outright and the incoming one is
                // discarded.
                buff
            } else {
                val newCurrentTurn = controlNewCurrentTurn(buff, anotherBuff)
                anotherBuff.copy(
                    continueCurrentTurn = newCurrentTurn, continueMaxTurn = controlNewLayer(buff, anotherBuff)
                )
            }
        } else {
            val layer = buff.buffCurrentLayer
            // Example: an old layer of 2 with value 10, merged with a new buff of max layer 3 and
            // value 10, gives layer 3 and value 20. The next add stays at layer 3 and keeps 20,
            // unless the max layer is 1, where the new value replaces the old.
            val newLayer = min(buff.buffCurrentLayer + 1, anotherBuff.buffMaxLayer)
            anotherBuff.copy(
                buffCurrentLayer = newLayer,
                buffValue = if (newLayer > layer) buff.buffValue + anotherBuff.buffValue else if (anotherBuff.buffMaxLayer == 1) anotherBuff.buffValue else buff.buffValue
            )
        }
    }

    private fun updateMoraleAndLuckCounter(role: Role, buff: Buff, num: Int) {
        when {
            // num is +1 from effect and -1 from unEffect. The counter changes only when both the
            // combined id set and the exact buff id match.
            moraleIncreaseCombinedBuffIds.contains(buff.combinedId) && buff.id == 5601 -> {
                role.moraleCounter += buff.buffValue.roundToInt() * num
            }
            moraleDecreaseCombinedBuffIds.contains(buff.combinedId) && buff.id == 5602 -> {
                role.moraleCounter -= buff.buffValue.roundToInt() * num
            }
            luckIncreaseCombinedBuffIds.contains(buff.combinedId) && buff.id == 2008 -> {
                // Luck uses a tenth of the value, rounded half up, so 25 adds 3.
                role.luckCounter += (buff.buffValue / 10).roundToInt() * num
            }
            luckDecreaseCombinedBuffIds.contains(buff.combinedId) && buff.id == 2108 -> {
                role.luckCounter -= (buff.buffValue / 10).roundToInt() * num
            }
        }
    }

    override fun unEffect(field: BattleField, buffOwner: Role, buff: Buff) {
        // This mirrors effect's property branch. It relies on effect having set buffStoreProperty
        // earlier on the same buff object.
        if (buff.id in 2001 until 5611) {
            updateMoraleAndLuckCounter(buffOwner, buff, -1)

            if (buff.id != 2007 && buff.id != 2107) {
                buffOwner.recoverCurrentProperty(buff.buffStoreProperty)
            } else {
                buffOwner.recoverDefaultHp(buff.buffStoreProperty.hp)
            }
        }
    }

    /**
     * Sets the summed value of the buffs with buffId to value, taking the cut from the oldest
     * entries first; emptied entries are dropped. A shield value comes scaled by the shield
     * effect buffs (5403/5404), so it is scaled back; holy shields count plain points.
     */
    private fun updateShieldById(value: Int, buffId: Int, isHoly: Boolean = false) {
        val scale = if (isHoly) 1.0 else 1 + getSumValuePercentById({ it.id == 5403 }) - getSumValuePercentById({ it.id == 5404 })
        // A non-positive scale makes the target 0, so every entry with that id is emptied and
        // dropped.
        var remaining = if (scale > 0) value / scale else 0.0
        // Walking newest-first gives the kept budget to recent entries. Example: old 30 and new 50
        // with a target of 60 keep 50 and 10.
        buffList.reversed().map { buff ->
            if (buff.id != buffId) buff
            else {
                // coerceAtLeast stops a negative target from leaving negative values in the list.
                val kept = min(buff.buffValue, remaining).coerceAtLeast(0.0)
                remaining -= kept
                buff.copy(buffValue = kept)
            }
        }.reversed().filter { it.id != buffId || it.buffValue > 0 }.let { setBuffList(it) }
    }

    override fun getBuffLayer(i: Int): Int {
        // The first entry matching by id or combinedId supplies the layer; 0 when none does.
        return buffList.find { it.id == i || it.combinedId == i }?.buffCurrentLayer ?: 0
    }
}

/**
 * Ids of the damage-type change buffs (5501..5510: id - 5500 is the new damage type value).
 */
val changeDamageTypeList: List<Int> = (5501..5510).toList()

/**
 * Combined buff ids that raise or lower a role's morale and luck counters.
 */
internal val moraleIncreaseCombinedBuffIds = setOf(9004, 9930, 9960)
internal val moraleDecreaseCombinedBuffIds = setOf(9005, 9917, 9937, 9952)
internal val luckIncreaseCombinedBuffIds = setOf(9002, 9922, 9948)
internal val luckDecreaseCombinedBuffIds = setOf(9003, 9934, 9959)

/**
 * Damage-over-time buffs, one per damage type (id - 1000 is the damage type value); 1101 is the
 * heal-over-time buff.
 */
val DOT: Set<Int> = (1001..1005).toSet()

/**
 * Shield buffs, one per damage type (5100 + type value); 5111 shields against every type.
 */
fun getShieldBuffIdByDamageType(damageType: DamageType): Int = 5100 + damageType.value

/**
 * Only the per-type shields 5101 to 5105 and the all-type 5111 count; holy shield 5112 is not
 * included.
 */
fun isShield(buff: Buff): Boolean = buff.id in 5101..5105 || buff.id == 5111
