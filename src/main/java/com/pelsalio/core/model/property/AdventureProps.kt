/*
 * A serializable value type holding adventure stats, combined through operators. The stats are six
 * attributes plus population, and the type also carries age, gains, a mercenary price change and
 * lists of won and failed event ids. plus and minus work on every field; times scales only the
 * seven stats. compareTo and perBiggerI both test whether each of the seven stats meets another
 * value's. Two numbering schemes pick a stat: getPropertyByTarget and getRoleProperty use 1 to 7,
 * while getValueByIndex uses 0 to 6 in the same order.
 */
package com.pelsalio.core.model.property

import com.pelsalio.core.R as AppResources
import com.pelsalio.core.AppWrapper
import kotlinx.serialization.Serializable

/**
 * 冒险经营属性
 */
@Serializable
data class AdventureProps(
    val age: Int = 0,
    val science: Int = 0, // 科学
    val politics: Int = 0, // 政治
    val military: Int = 0, // 军事
    val religion: Int = 0, // 宗教
    val commerce: Int = 0, // 商业
    val art: Int = 0, // 艺术
    val population: Int = 0,// 人口数量
    val gainExp: Int = 0,
    val gainMoney: Int = 0,
    val gainReputation: Int = 0,
    val shopPriceMercenary: Int = 0, //招募佣兵价格变动
    val winEventPlayIds: List<Int> = emptyList(),
    val failEventPlayIds: List<Int> = emptyList(),
) {

    /**
     * Joins, with ", ", the six attributes that are not zero; population, age, gains and lists are
     * left out. Each label comes from a string resource, prop1 to prop6, with the raw value
     * appended, so science=3 and art=-2 give the prop1 label then "3, ", then the prop6 label then
     * "-2".
     */
    val nonZeroString: String
        get() {
            val sb = StringBuilder()
            if (science != 0) sb.append("${AppWrapper.getString(AppResources.string.prop1)}$science")
            if (politics != 0) sb.apply {
                // Inside apply the innermost receiver is the builder, so this checks the text
                // built so far and puts no comma before the first entry.
                if (isNotEmpty()) append(", ")
                append("${AppWrapper.getString(AppResources.string.prop2)}$politics")
            }
            if (military != 0) sb.apply {
                if (isNotEmpty()) append(", ")
                append("${AppWrapper.getString(AppResources.string.prop3)}$military")
            }
            if (religion != 0) sb.apply {
                if (isNotEmpty()) append(", ")
                append("${AppWrapper.getString(AppResources.string.prop4)}$religion")
            }
            if (commerce != 0) sb.apply {
                if (isNotEmpty()) append(", ")
                append("${AppWrapper.getString(AppResources.string.prop5)}$commerce")
            }
            if (art != 0) sb.apply {
                if (isNotEmpty()) append(", ")
                append("${AppWrapper.getString(AppResources.string.prop6)}$art")
            }
            return if (sb.isEmpty()) "" else sb.toString()
        }

    /**
     * Codes 1 to 7 map in the same order used by getRoleProperty. Any other code throws
     * IllegalStateException through error.
     */
    fun getPropertyByTarget(effectReference: Int): Int {
        return when (effectReference) {
            1 -> science
            2 -> politics
            3 -> military
            4 -> religion
            5 -> commerce
            6 -> art
            7 -> population
            else -> error("无效effectReference")
        }
    }

    /**
     * Zero-based twin of getPropertyByTarget, so getValueByIndex(i) equals getPropertyByTarget(i +
     * 1) for i in 0 to 6.
     */
    fun getValueByIndex(index: Int): Int {
        return when (index) {
            0 -> science
            1 -> politics
            2 -> military
            3 -> religion
            4 -> commerce
            5 -> art
            6 -> population
            else -> error("无效属性")
        }
    }

    /**
     * Data class equality compares every field, lists included, so a non-zero age, gain or price,
     * or any event id, makes this true.
     */
    fun isNotEmpty(): Boolean {
        return this != EMPTY_ADV_PROPS
    }

    /**
     * Numbers subtract field by field. Lists drop every occurrence of any id found in the other
     * list, so [1, 2, 2, 3] minus [2] gives [1, 3].
     */
    operator fun minus(diffProperty: AdventureProps): AdventureProps {
        return copy(
            age = age - diffProperty.age,
            science = science - diffProperty.science,
            politics = politics - diffProperty.politics,
            military = military - diffProperty.military,
            religion = religion - diffProperty.religion,
            commerce = commerce - diffProperty.commerce,
            art = art - diffProperty.art,
            population = population - diffProperty.population,
            gainExp = gainExp - diffProperty.gainExp,
            gainMoney = gainMoney - diffProperty.gainMoney,
            gainReputation = gainReputation - diffProperty.gainReputation,
            shopPriceMercenary = shopPriceMercenary - diffProperty.shopPriceMercenary,
            winEventPlayIds = winEventPlayIds - diffProperty.winEventPlayIds.toSet(),
            failEventPlayIds = failEventPlayIds - diffProperty.failEventPlayIds.toSet(),
        )
    }

    /**
     * Lists are concatenated with duplicates kept, so plus then minus may not restore a list: [1]
     * + [1] is [1, 1], and subtracting [1] from that leaves [].
     */
    operator fun plus(diffProperty: AdventureProps): AdventureProps {
        return copy(
            age = age + diffProperty.age,
            science = science + diffProperty.science,
            politics = politics + diffProperty.politics,
            military = military + diffProperty.military,
            religion = religion + diffProperty.religion,
            commerce = commerce + diffProperty.commerce,
            art = art + diffProperty.art,
            population = population + diffProperty.population,
            gainExp = gainExp + diffProperty.gainExp,
            gainMoney = gainMoney + diffProperty.gainMoney,
            gainReputation = gainReputation + diffProperty.gainReputation,
            shopPriceMercenary = shopPriceMercenary + diffProperty.shopPriceMercenary,
            winEventPlayIds = winEventPlayIds + diffProperty.winEventPlayIds,
            failEventPlayIds = failEventPlayIds + diffProperty.failEventPlayIds,
        )
    }

    /**
     * Only the seven stats are multiplied; age, gains, price and lists are copied unchanged.
     * Products overflow as plain Int arithmetic.
     */
    operator fun times(multiplier: Int): AdventureProps {
        return copy(
            science = science * multiplier,
            politics = politics * multiplier,
            military = military * multiplier,
            commerce = commerce * multiplier,
            religion = religion * multiplier,
            art = art * multiplier,
            population = population * multiplier,
        )
    }

    /**
     * Each stat that is at least the other's adds 1, and each that falls short adds -999. All
     * seven meeting gives 7, and one short gives 6 - 999 = -993. So the result is positive exactly
     * when perBiggerI is true, and negative otherwise.
     */
    operator fun compareTo(fenroDor: AdventureProps): Int {
        return (if (science >= fenroDor.science) 1 else -999) +
            (if (politics >= fenroDor.politics) 1 else -999) +
            (if (military >= fenroDor.military) 1 else -999) +
            (if (religion >= fenroDor.religion) 1 else -999) +
            (if (commerce >= fenroDor.commerce) 1 else -999) +
            (if (art >= fenroDor.art) 1 else -999) +
            (if (population >= fenroDor.population) 1 else -999)
    }

    /**
     * Population is not clamped here; ensureStartPopulation raises it separately.
     */
    fun ensureNonNegative(): AdventureProps {
        return copy(
            science = science.coerceAtLeast(0),
            politics = politics.coerceAtLeast(0),
            military = military.coerceAtLeast(0),
            religion = religion.coerceAtLeast(0),
            commerce = commerce.coerceAtLeast(0),
            art = art.coerceAtLeast(0)
        )
    }

    fun ensureStartPopulation(): AdventureProps {
        // Population 0 or below becomes 1, and 5 stays 5.
        return copy(population = population.coerceAtLeast(1))
    }

    fun perBiggerI(property: AdventureProps): Boolean {
        return science >= property.science && politics >= property.politics && military >= property.military && religion >= property.religion && commerce >= property.commerce && art >= property.art && population >= property.population
    }

    companion object {

        fun createNew(): AdventureProps {
            return AdventureProps()
        }

        /**
         * Builds a value with one stat set. Codes match getPropertyByTarget, so getRoleProperty(t,
         * v).getPropertyByTarget(t) == v for t in 1 to 7. An unknown type returns all zeros
         * instead of throwing.
         */
        fun getRoleProperty(type: Int, value: Int): AdventureProps {
            return when (type) {
                1 -> AdventureProps(science = value)
                2 -> AdventureProps(politics = value)
                3 -> AdventureProps(military = value)
                4 -> AdventureProps(religion = value)
                5 -> AdventureProps(commerce = value)
                6 -> AdventureProps(art = value)
                7 -> AdventureProps(population = value)
                else -> AdventureProps()
            }
        }
    }

}

/**
 * Adventure properties that are all zero: the start of a run and the neutral award.
 */
val EMPTY_ADV_PROPS = AdventureProps()
