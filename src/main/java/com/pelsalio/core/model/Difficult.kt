/*
 * Holds one dungeon difficulty config row and turns its monster stats into a Property. Each
 * toProperty call builds a fresh Property from the stored fields, and all fields are vals, so the
 * row itself never changes.
 */
package com.pelsalio.core.model

import com.pelsalio.core.model.property.Property

data class Difficult(
    override val id: Int = 0,
    //副本名称
    val name: String = "",
    //怪物副本属性
    val attribute1: Int = 0,//血
    val attribute2: Int = 0,
    val attribute3: Int = 0,
    val attribute4: Int = 0,
    val attribute5: Int = 0,
    val attribute6: Int = 0,
    val attribute7: Int = 0,
    val attribute8: Double = 0.0,
    val attribute9: Double = 0.0,
    val attribute10: Double = 0.0,
    val attribute11: Int = 0,

    val badgeType: Int = 0,

    val adv1: Int = 0,
    val adv2: Int = 0,
    val adv3: Int = 0,
    val adv4: Int = 0,
    val adv5: Int = 0,

    //副本奖励
    val resource1: Int = 0,
    val resource2: Int = 0,

    ) : ConfigData {

    /**
     * Reads only attribute1 to attribute11; badgeType, adv1 to adv5 and the two resources play no
     * part in the result.
     */
    fun toProperty(): Property {

        // Attributes follow the propByIndex order: attribute1 attack, 2 to 6 the five defenses,
        // 7 hp, 8 fatal rate, 9 fatal damage, 10 dodge, 11 speed.
        val otherAttributes =
            listOf(attribute2, attribute3, attribute4, attribute5, attribute6)

        // Named arguments fix the mapping, so the defenses list starts with attribute2.
        return Property(
            speed = attribute11,
            hp = attribute7,
            attack = attribute1,
            fatalRate = attribute8,
            fatalDamage = attribute9,
            dodgeRate = attribute10,
            defenses = otherAttributes,
        )
    }
}
