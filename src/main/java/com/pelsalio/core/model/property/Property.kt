/*
 * Holds a combat unit's stats as one immutable value and provides the arithmetic for stacking and
 * removing modifiers. Percent-like stats are stored as whole numbers, such as 25.0 for 25%, and
 * the "real" and "rate" getters divide them by 100 when a fraction is needed. Buff ids are turned
 * into sparse deltas by getDiffPropertyByBuffId, with every other field left at its default. Those
 * deltas are added with plus or removed with minus. ensureNotNegative then clamps the sum into
 * legal ranges before use. The per-slot lists are indexed from 0 by a 1-based type or race number.
 */
package com.pelsalio.core.model.property

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R as ResourceIds
import com.pelsalio.core.model.damage.DamageType
import com.pelsalio.core.util.perMinusD
import com.pelsalio.core.util.perMinusI
import com.pelsalio.core.util.perMultiD
import com.pelsalio.core.util.perPlusD
import com.pelsalio.core.util.perPlusI
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

/**
 * Every constructor parameter has a default, so kotlinx.serialization fills any field missing from
 * the input with that default.
 */
@Serializable
data class Property(
    val speed: Int = 0,	//速度
    val hp: Int = 0,	//生命
    val attack: Int = 0,	//攻击
    val fatalRate: Double = 0.0,	//致命率
    val fatalDamage: Double = 0.0,	//致命伤害
    val dodgeRate: Double = 0.0,	//闪避率
    val suckBloodRate: Double = 0.0,	//吸血
    val activeSkillTimes: Int = 0,	//主动技能添加
    val activeSkillRate: Double = 0.0,	//主动技能概率添加
    val triggerSkillRate: Double = 0.0,	//触发技概率增加
    val normalAttackTimes: Int = 0,	//普通攻击次数
    val normalAttackDamage: Double = 0.0,	//普通攻击伤害
    val defenses: List<Int> = emptyIntList,	//防御力
    val pierces: List<Double> = emptyDoubleList,	//破甲
    val damageIncs: List<Double> = emptyDoubleList,	//伤害提升
    val allDamage: Double = 0.0,	//全伤害
    val reduceDamageIncs: List<Double> = emptyDoubleList,	//减伤提升
    val allReduceDamage: Double = 0.0,	//全减伤
    val raceDamageIncs: List<Double> = emptyDoubleList,	//种族伤害提升
    val raceReduceDamageInc: List<Double> = emptyDoubleList,	//种族减伤提升
    val controlEffects: List<Int> = emptyControlList,	//控制效果
    val buffEffect: Int = 0,    //BUFF效果(增益BUFF)
    val debuffEffect: Int = 0,  //debuff效果(减益BUFF)
    val coolDownEffect: Int = 0,//冷却效果
    val healEffect: Double = 0.0,  //治疗效果
    val shieldEffect: Double = 0.0 //护盾效果
) {
    // 普通攻击效果
    val normalAttackRate :Double
        get()  = normalAttackDamage / 100


    // 吸血率
    val realSuckBloodRate :Double
        get()  = suckBloodRate / 100

    /**
     * 获取指定伤害类型的防御力
     */
    fun getDefenseByType(damageType: DamageType): Int {
        // DamageType.value is 1-based, so value 3 reads defenses[2]; any index outside the list
        // yields 0 instead of throwing.
        val index = damageType.value - 1
        return if (index >= 0 && index < defenses.size) {
            defenses[index]
        } else 0
    }

    /**
     * 获取指定伤害类型的破甲
     */
    fun getPierceByType(damageType: DamageType): Double {
        // Unlike getDefenseByType there is no range check here, so a type whose index falls
        // outside pierces throws IndexOutOfBoundsException.
        return pierces[damageType.value - 1]
    }

    /**
     * 获取指定伤害类型的伤害增加倍率
     */
    fun getDamageIncreaseByType(damageType: DamageType): Double {
        // Converts the stored percentage to a fraction; a stored 25.0 for type 2 returns 0.25 from
        // damageIncs[1].
        return damageIncs[damageType.value - 1] / 100
    }

    /**
     * 获取指定伤害类型的减伤增加倍率
     */
    fun getReduceDamageIncreaseByType(damageType: DamageType): Double {
        // Same 1-based to 0-based shift and divide by 100 as the damage version, applied to
        // reduceDamageIncs.
        return reduceDamageIncs[damageType.value - 1] / 100
    }

    /**
     * 获取指定种族类型的减伤增加倍率
     */
    fun getReduceDamageIncreaseByRaceType(raceType: Int): Double {
        // raceType is 1-based; raceType 1 reads slot 0, and 0 or less throws.
        return raceReduceDamageInc[raceType - 1] / 100
    }

    /**
     * 获取指定种族类型的伤害增加倍率
     */
    fun getDamageIncreaseByRaceType(raceType: Int): Double {
        // Same 1-based race lookup as the reduce version, applied to raceDamageIncs; a stored 10.0
        // returns 0.1.
        return raceDamageIncs[raceType - 1] / 100
    }

    /**
     * Data-class equality compares every field, lists by content, so a Property counts as empty
     * only if its lists have the same lengths as the shared defaults (11 and 6) and hold only
     * zeros.
     */
    val isEmpty: Boolean
        get() = this == EMPTY_PROPERTY

    /**
     * Exact negation of isEmpty, with the same list-length condition.
     */
    val isNotEmpty: Boolean
        get() = this != EMPTY_PROPERTY

    /**
     * 获取非0属性描述
     */
    val nonZeroString: String
        get() {
            // Builds a comma-separated list in a fixed order (attack, hp, speed, fatal rate, fatal
            // damage, dodge, then defenses), skipping zero fields; a comma is added only once
            // something has already been written.
            val sb = StringBuilder()
            // Labels come from Android string resources via AppWrapper, so this getter needs the
            // app context to be available.
            if (attack != 0) {
                sb.append(AppWrapper.getString(ResourceIds.string.attack) + attack)
            }
            if (hp != 0) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(AppWrapper.getString(ResourceIds.string.hp) + hp)
            }
            if (speed != 0) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(AppWrapper.getString(ResourceIds.string.speed) + speed)
            }
            if (fatalRate != 0.0) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                // Rates are truncated rather than rounded, so fatalRate 12.7 prints as 12%.
                sb.append(AppWrapper.getString(ResourceIds.string.fatal_rate) + fatalRate.toInt() + "%")
            }
            if (fatalDamage != 0.0) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(AppWrapper.getString(ResourceIds.string.fatal_damage) + fatalDamage.toInt() + "%")
            }
            if (dodgeRate != 0.0) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(AppWrapper.getString(ResourceIds.string.dodge) + dodgeRate.toInt() + "%")
            }
            // Walks every defense slot, but only slots 0 to 4 map to a DamageType name; a nonzero
            // value in a later slot is printed with an empty label.
            for (i in defenses.indices) {
                if (defenses[i] != 0) {
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    val name: String = when (i) {
                        0 -> DamageType.DamageType1.defenseName
                        1 -> DamageType.DamageType2.defenseName
                        2 -> DamageType.DamageType3.defenseName
                        3 -> DamageType.DamageType4.defenseName
                        4 -> DamageType.DamageType5.defenseName
                        else -> ""
                    }
                    sb.append(name + defenses[i])
                }
            }
            // With attack 100, speed 5 and everything else zero, the result is the attack label
            // followed by 100, then ", ", then the speed label followed by 5.
            return if (sb.isEmpty()) "" else sb.toString()
        }

    /**
     * 获取实际闪避率
     */
    val realDodgeRate: Double
        get() = Math.min(60.0, dodgeRate) / 100

    /**
     * 获取受限闪避率
     */
    val limitedDodgeRate: Double
        get() = Math.min(60.0, dodgeRate)

    /**
     * 获取实际致命伤害率
     */
    val realFatalDamage: Double
        get() = fatalDamage / 100

    /**
     * 获取实际致命率
     */
    val realFatalRate: Double
        get() = Math.min(70.0, fatalRate) / 100

    /**
     * 获取受限致命率
     */
    val limitedFatalRate: Double
        get() = Math.min(70.0, fatalRate)

    /**
     * 获取所有伤害倍率
     */
    val allDamageRate: Double
        get() = allDamage / 100

    /**
     * 获取所有减伤倍率
     */
    val allReduceDamageRate: Double
        get() = allReduceDamage / 100

    /**
     * 基础属性和防御不小于0，致命率最高70，闪避率最高60；其余属性取默认值
     */
    fun ensureNotNegative(): Property {
        // Builds a fresh Property instead of calling copy, so only the eight fields listed are
        // carried over. The two rates are capped at the same 70 and 60 limits used by the getters
        // above.
        return Property(
            speed = speed.coerceAtLeast(0),
            hp = hp.coerceAtLeast(0),
            attack = attack.coerceAtLeast(0),
            fatalRate = fatalRate.coerceAtLeast(0.0).coerceAtMost(70.0),
            fatalDamage = fatalDamage.coerceAtLeast(0.0),
            dodgeRate = dodgeRate.coerceAtLeast(0.0).coerceAtMost(60.0),
            suckBloodRate = suckBloodRate.coerceAtLeast(0.0),
            defenses = defenses.map { it.coerceAtLeast(0) }
        )
    }

    /**
     * 获取对应的属性
     * @param target 属性类型
     */
    fun getPropertyByTarget(target: Int): Double {
        // Mirrors the index scheme of propByIndex, so it reads back the field that propByIndex
        // writes for the same number; target 4 returns defenses[2] as a Double.
        return when (target) {
            1 -> attack
            in 2..6 -> defenses[target - 2]
            7 -> hp
            8 -> fatalRate
            9 -> fatalDamage
            10 -> dodgeRate
            11 -> speed
            else -> throw IllegalStateException("无效effectReference")
        }.toDouble()
    }

    /**
     * 相减
     */
    operator fun minus(diffProperty: Property): Property {
        // Subtracts field by field across all 26 fields without clamping, so the result can go
        // negative; callers rely on ensureNotNegative for the legal range. The list fields are
        // combined by the perMinusI and perMinusD helpers.
        return copy(
            speed = speed - diffProperty.speed,
            hp = hp - diffProperty.hp,
            attack = attack - diffProperty.attack,
            fatalRate = fatalRate - diffProperty.fatalRate,
            fatalDamage = fatalDamage - diffProperty.fatalDamage,
            dodgeRate = dodgeRate - diffProperty.dodgeRate,
            suckBloodRate = suckBloodRate - diffProperty.suckBloodRate,
            activeSkillTimes = activeSkillTimes - diffProperty.activeSkillTimes,
            activeSkillRate = activeSkillRate - diffProperty.activeSkillRate,
            normalAttackTimes = normalAttackTimes - diffProperty.normalAttackTimes,
            normalAttackDamage = normalAttackDamage - diffProperty.normalAttackDamage,
            triggerSkillRate = triggerSkillRate - diffProperty.triggerSkillRate,
            defenses = defenses.perMinusI(diffProperty.defenses),
            pierces = pierces.perMinusD(diffProperty.pierces),
            damageIncs = damageIncs.perMinusD(diffProperty.damageIncs),
            allDamage = allDamage - diffProperty.allDamage,
            reduceDamageIncs = reduceDamageIncs.perMinusD(diffProperty.reduceDamageIncs),
            allReduceDamage = allReduceDamage - diffProperty.allReduceDamage,
            raceDamageIncs = raceDamageIncs.perMinusD(diffProperty.raceDamageIncs),
            raceReduceDamageInc = raceReduceDamageInc.perMinusD(diffProperty.raceReduceDamageInc),
            controlEffects = controlEffects.perMinusI(diffProperty.controlEffects),
            healEffect = healEffect - diffProperty.healEffect,
            shieldEffect = shieldEffect - diffProperty.shieldEffect,
            buffEffect = buffEffect - diffProperty.buffEffect,
            debuffEffect = debuffEffect - diffProperty.debuffEffect,
            coolDownEffect = coolDownEffect - diffProperty.coolDownEffect
        )
    }

    /**
     * 相加
     */
    operator fun plus(diffProperty: Property): Property {
        // The inverse of minus over the same 26 fields, so adding and then subtracting the same
        // delta restores the original values. The lists go through the perPlusI and perPlusD
        // helpers.
        return copy(
            speed = speed + diffProperty.speed,
            hp = hp + diffProperty.hp,
            attack = attack + diffProperty.attack,
            fatalRate = fatalRate + diffProperty.fatalRate,
            fatalDamage = fatalDamage + diffProperty.fatalDamage,
            dodgeRate = dodgeRate + diffProperty.dodgeRate,
            suckBloodRate = suckBloodRate + diffProperty.suckBloodRate,
            activeSkillTimes = activeSkillTimes + diffProperty.activeSkillTimes,
            activeSkillRate = activeSkillRate + diffProperty.activeSkillRate,
            normalAttackTimes = normalAttackTimes + diffProperty.normalAttackTimes,
            normalAttackDamage = normalAttackDamage + diffProperty.normalAttackDamage,
            triggerSkillRate = triggerSkillRate + diffProperty.triggerSkillRate,
            defenses = defenses.perPlusI(diffProperty.defenses),
            pierces = pierces.perPlusD(diffProperty.pierces),
            damageIncs = damageIncs.perPlusD(diffProperty.damageIncs),
            allDamage = allDamage + diffProperty.allDamage,
            reduceDamageIncs = reduceDamageIncs.perPlusD(diffProperty.reduceDamageIncs),
            allReduceDamage = allReduceDamage + diffProperty.allReduceDamage,
            raceDamageIncs = raceDamageIncs.perPlusD(diffProperty.raceDamageIncs),
            raceReduceDamageInc = raceReduceDamageInc.perPlusD(diffProperty.raceReduceDamageInc),
            controlEffects = controlEffects.perPlusI(diffProperty.controlEffects),
            healEffect = healEffect + diffProperty.healEffect,
            shieldEffect = shieldEffect + diffProperty.shieldEffect,
            buffEffect = buffEffect + diffProperty.buffEffect,
            debuffEffect = debuffEffect + diffProperty.debuffEffect,
            coolDownEffect = coolDownEffect + diffProperty.coolDownEffect
        )
    }

    /**
     * 相乘
     */
    operator fun times(value: Double): Property {
        // Scales only the base stats, defenses and the four rate fields; every other field is
        // copied unchanged. Ints are rounded, so hp 101 times 0.5 becomes 51.
        return copy(
            speed = (speed * value).roundToInt(),
            hp = (hp * value).roundToInt(),
            attack = (attack * value).roundToInt(),
            defenses = defenses.perMultiD(value),
            fatalRate = fatalRate * value,
            fatalDamage = fatalDamage * value,
            dodgeRate = dodgeRate * value,
            suckBloodRate = suckBloodRate * value
        )
    }

    /**
     * The factory functions below each start from zero-filled default lists and set one slot, so
     * the Property they return carries only that one nonzero value, ready to be merged with plus.
     */
    companion object {
        // 根据buffId获取属性变化
        fun getDiffPropertyByBuffId(buffId: Int, value: Double): Property {
            // Rounded once for the Int-typed effects. Kotlin rounds ties upward, so 2.5 becomes 3,
            // and NaN makes roundToInt throw.
            val intValue = value.roundToInt()
            // Ids come in paired ranges: one block raises a stat and the block 100 above lowers it
            // by the same value. For example, 2103 with value 40.0 calls propByIndex(3, -40.0),
            // which sets defenses[1] to -40.
            return when (buffId) {
                in 2001..2015 -> propByIndex(buffId - 2000, value)
                in 2101..2115 -> propByIndex(buffId - 2100, -value)
                // The x00 ids (3000, 3100, 3200, 3300) change the all-type totals, while x01 to
                // x10 address one slot from 0 to 9.
                3000 -> Property(allDamage = value)
                in 3001..3010 -> typeDamageByIndex(buffId - 3001, value)
                3100 -> Property(allDamage = -value)
                in 3101..3110 -> typeDamageByIndex(buffId - 3101, -value)
                3200 -> Property(allReduceDamage = value)
                in 3201..3210 -> typeReduceDamageByIndex(buffId - 3201, value)
                3300 -> Property(allReduceDamage = -value)
                in 3301..3310 -> typeReduceDamageByIndex(buffId - 3301, -value)
                in 3401..3410 -> raceDamageByIndex(buffId - 3401, value)
                in 3501..3510 -> raceDamageByIndex(buffId - 3501, -value)
                in 3601..3610 -> raceReduceDamageByIndex(buffId - 3601, value)
                in 3701..3710 -> raceReduceDamageByIndex(buffId - 3701, -value)
                // 控制效果增益 buff4301+
                in 4301..4305 -> controlEffectByIndex(buffId - 4301, intValue)
                in 4311..4315 -> controlEffectByIndex(buffId - 4311, -intValue) // 控制效果减益

                // 破甲 buff5301+
                in 5301..5311 -> damagePierce(buffId - 5301, value)
                // From here on each id sets one scalar field, with odd ids adding value and the
                // next even id subtracting it.
                5401 -> Property(healEffect = value) // 治疗效果增加
                5402 -> Property(healEffect = -value) // 治疗效果减少
                5403 -> Property(shieldEffect = value) // 护盾效果增加
                5404 -> Property(shieldEffect = -value) // 护盾效果减少
                5405 -> Property(activeSkillRate = value) // 主动技能概率增加
                5406 -> Property(activeSkillRate = -value) // 主动技能概率减少
                5407 -> Property(triggerSkillRate = value) // 触发技概率增加
                5408 -> Property(triggerSkillRate = -value) // 触发技概率减少
                5409 -> Property(buffEffect = intValue) // 增益效果增加
                5410 -> Property(buffEffect = -intValue) // 增益效果减少
                5411 -> Property(debuffEffect = intValue) // 减益效果增加
                5412 -> Property(debuffEffect = -intValue) // 减益效果减少
                5413 -> Property(coolDownEffect = intValue) // 冷却效果增加
                5414 -> Property(coolDownEffect = -intValue) // 冷却效果减少
                // Only an increase id exists for active skill times; any id not listed yields the
                // shared EMPTY_PROPERTY.
                5008 -> Property(activeSkillTimes = intValue) // 主动技能增加次数
                5601 -> Property(normalAttackTimes = intValue) // 普通攻击次数增加
                5602 -> Property(normalAttackTimes = -intValue) // 普通攻击次数减少
                5603 -> Property(normalAttackDamage = value) // 普通攻击伤害增加
                5604 -> Property(normalAttackDamage = -value) // 普通攻击伤害减少
                else -> EMPTY_PROPERTY
            }
        }


        /**
         * Copies the six-slot control list before writing, so the shared emptyControlList is never
         * modified. The buff ids only reach slots 0 to 4.
         */
        private fun controlEffectByIndex(index: Int, value: Int): Property {
            val addes = emptyControlList.toMutableList().apply {
                this[index] = value
            }.toList()
            return Property(controlEffects = addes)
        }

        /**
         * Index 0 to 10 covers all eleven slots; a larger index throws from the list setter.
         */
        fun damagePierce(index: Int, value: Double): Property {
            val pierces = emptyDoubleList.toMutableList().apply {
                this[index] = value
            }.toList()
            return Property(pierces = pierces)
        }

        /**
         * Same copy-then-set pattern, filling a single race slot of raceReduceDamageInc.
         */
        fun raceReduceDamageByIndex(index: Int, value: Double): Property {
            val list = emptyDoubleList.toMutableList().apply {
                this[index] = value
            }.toList()
            return Property(raceReduceDamageInc = list)
        }

        /**
         * Same pattern for raceDamageIncs; callers pass indices 0 to 9.
         */
        fun raceDamageByIndex(index: Int, value: Double): Property {
            val list = emptyDoubleList.toMutableList().apply {
                this[index] = value
            }.toList()
            return Property(raceDamageIncs = list)
        }

        /**
         * Sets one damage-type slot in reduceDamageIncs; a negative value lowers that type's
         * damage reduction.
         */
        fun typeReduceDamageByIndex(index: Int, value: Double): Property {
            val damageList = emptyDoubleList.toMutableList().apply {
                this[index] = value
            }.toList()
            return Property(reduceDamageIncs = damageList)
        }

        /**
         * Sets one damage-type slot in damageIncs, leaving the all-type allDamage field at zero.
         */
        fun typeDamageByIndex(index: Int, value: Double): Property {
            val damageList = emptyDoubleList.toMutableList().apply {
                this[index] = value
            }.toList()
            return Property(damageIncs = damageList)
        }

        /**
         * 获取对应的属性，适用于单一影响属性BUFF
         * @param index 1~11，表示属性偏移
         */
        fun propByIndex(index: Int, value: Double): Property {
            // Buff ranges 2001 to 2015 pass indices up to 15, but 12 to 15 fall into the else
            // branch and produce an all-default Property.
            return when (index) {
                1 -> Property(attack = value.roundToInt())
                in 2..6 -> {
                    // Slots 2 to 6 map to defenses[0] to defenses[4], which matches the order
                    // getPropertyByTarget reads them in.
                    val defenses = emptyIntList.toMutableList().apply {
                        this[index - 2] = value.roundToInt()
                    }
                    Property(defenses = defenses)
                }

                7 -> Property(hp = value.roundToInt())
                8 -> Property(fatalRate = value)
                9 -> Property(fatalDamage = value)
                10 -> Property(dodgeRate = value)
                11 -> Property(speed = value.roundToInt())
                else -> Property()
            }
        }

        /**
         * 获取对应的属性
         */
        fun getPropertyByEnum(type: Int, value: Double): Property {
            // Same mapping as propByIndex, except that every type outside 1 to 10 becomes speed;
            // type 0 with value 7.6 gives speed 8.
            return when (type) {
                1 -> Property(attack = value.roundToInt())
                in 2..6 -> {
                    val defenses = emptyIntList.toMutableList().apply {
                        this[type - 2] = value.roundToInt()
                    }
                    Property(defenses = defenses)
                }
                7 -> Property(hp = value.roundToInt())
                8 -> Property(fatalRate = value)
                9 -> Property(fatalDamage = value)
                10 -> Property(dodgeRate = value)
                else -> Property(speed = value.roundToInt())
            }
        }
    }

}

/**
 * Named caps with the same values as the literals used by realFatalRate, limitedFatalRate and
 * ensureNotNegative (70) and by realDodgeRate, limitedDodgeRate and ensureNotNegative (60).
 */
const val MAX_CRITIC = 70.0
const val MAX_DODGE = 60.0

/**
 * Shared read-only defaults with eleven slots. Every factory copies them with toMutableList before
 * writing, so the shared lists stay all zero.
 */
val emptyDoubleList: List<Double> = List(11) { 0.0 }
val emptyIntList: List<Int> = List(11) { 0 }
/**
 * Control effects use six slots, unlike the eleven used by the other per-slot lists.
 */
val emptyControlList: List<Int> = List(6) { 0 }

/**
 * A single zero-valued Property, shared by every caller.
 */
val EMPTY_PROPERTY = Property()
