package com.pelsalio.core.model.damage

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R

/**
 * The five damage types. value is 1-based and indexes the defense, pierce and damage-increase
 * lists of Property (value - 1). 1 is physical, 2 to 4 elemental, 5 real.
 */
enum class DamageType(val value: Int, private val displayId: Int, private val defenseId: Int) {
    DamageType1(1, R.string.damage1, R.string.defense1),
    DamageType2(2, R.string.damage2, R.string.defense2),
    DamageType3(3, R.string.damage3, R.string.defense3),
    DamageType4(4, R.string.damage4, R.string.defense4),
    DamageType5(5, R.string.damage5, R.string.defense5);

    /** Name of the damage, e.g. for the battle log and skill descriptions. */
    val display: String
        get() = AppWrapper.getString(displayId)

    /** Name of the matching defense. */
    val defenseName: String
        get() = AppWrapper.getString(defenseId)

    companion object {
        val PHYSIC = DamageType1
        val REAL = DamageType5

        fun fromTypeValue(value: Int): DamageType? = entries.firstOrNull { it.value == value }

        fun fromDisplayValue(display: String): DamageType? = entries.firstOrNull { it.display == display }
    }
}
