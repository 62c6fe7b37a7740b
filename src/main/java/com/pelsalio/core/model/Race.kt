/*
 * Describes a race config entry, turning its numbered attribute slots into a combat Property and
 * its skill and type codes into flags and indexes; the top-level helpers map group and race-type
 * codes to localized strings through AppWrapper.
 */
package com.pelsalio.core.model

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.GameCore
import com.pelsalio.core.R
import com.pelsalio.core.model.property.Property
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only id is serialized; every other field is transient, so a decoded Race keeps its id and gets
 * the defaults for all the rest.
 */
@Serializable
data class Race(
    override val id: Int = 1,
    @Transient val roleId: Int = 0,
    @Transient val name: String = "",
    @Transient val raceType: Int = 0,
    @Transient val raceType2: Int = 0,
    @Transient val level: Int = 0,
    @Transient val star: Int = 0,
    @Transient val quality: Int = 0,
    @Transient val attribute1: Int = 0,
    @Transient val attribute2: Int = 0,
    @Transient val attribute3: Int = 0,
    @Transient val attribute4: Int = 0,
    @Transient val attribute5: Int = 0,
    @Transient val attribute6: Int = 0,
    @Transient val attribute7: Int = 0,
    @Transient val attribute8: Double = 0.0,
    @Transient val attribute9: Double = 0.0,
    @Transient val attribute10: Double = 0.0,
    @Transient val attribute11: Int = 0,
    @Transient val skillId: List<Int> = listOf(),
    @Transient val randomSkillId: List<Int> = listOf(),
    @Transient val banSkillId: List<Int> =listOf(),
    @Transient val randomSkillNum: List<Int> = listOf(),
    @Transient val pic: String = "",
    @Transient val story: String = ""
) : ConfigData {

    fun getAlly(): Ally {
        // Looks up the ally through the GameCore singleton by this race's own id, so race and ally
        // share one id space.
        return GameCore.instance.getAllyById(id)
    }

    fun getHeadIcon(): String {
        return pic
    }

    fun getProperty(): Property {
        val baseHp = attribute2
        val baseChakra = attribute3
        val baseAtk = attribute4
        val baseDef = attribute5
        val baseSpd = attribute6
        // Attributes follow the propByIndex order: attribute1 attack, 2 to 6 the five defenses,
        // 7 hp, 8 fatal rate, 9 fatal damage, 10 dodge, 11 speed.
        return Property(
            speed = attribute11,
            hp = attribute7,
            attack = attribute1,
            fatalRate = attribute8,
            fatalDamage = attribute9,
            dodgeRate = attribute10,
            defenses = listOf(baseHp, baseChakra, baseAtk, baseDef, baseSpd)
        )
    }

    /**
     * 在技能ID中查找第一个位于4201..4209范围内的ID
     * @return 该ID减去4201后的索引（0-8），如果没有则返回null
     */
    fun getRaceCountryIndex(): Int? {
        // The first match in list order wins: skillId [100, 4203, 4201] gives 2.
        return skillId.find { it in 4201..4209 }?.minus(4201)
    }

    fun isMelee(): Boolean {
        // raceType 2, 4 and 5 count as non-melee; every other value, including the default 0,
        // counts as melee.
        return !(listOf(2, 4, 5).contains(this.raceType))
    }
}

const val RACE_SIZE = 11

fun getRaceGroupName(group: Int): String = AppWrapper.getString(
    when (group) {
        1 -> R.string.group1
        2 -> R.string.group2
        3 -> R.string.group3
        4 -> R.string.group4
        5 -> R.string.group5
        6 -> R.string.group6
        7 -> R.string.group7
        8 -> R.string.group8
        9 -> R.string.group9
        10 -> R.string.group10
        else -> R.string.group11
    }
)

fun getRaceTreeTypeName(raceType: Int): String =
    "[" + getRaceTypeName(raceType) + AppWrapper.getString(R.string.skill_tree) + "]"

fun getRaceTypeName(raceType: Int): String = AppWrapper.getString(
    when (raceType) {
        1 -> R.string.race1
        2 -> R.string.race2
        3 -> R.string.race3
        4 -> R.string.race4
        else -> R.string.race5
    }
)
