/*
 * Represents one piece of equipment whose saved form holds only id, life (serial name x), the new
 * flag and uuid (serial name w); every stat field is transient and is filled back in by create()
 * from the matching template in GameCore's equipment pool. Star upgrades look up the pool entry
 * with the same mainId and a star one higher. Instances are immutable, so each change returns a
 * copy.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.Skill
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

@Serializable
data class Equipment(
    override val id: Int = 0,
    @Transient
    val mainId: Int = 0,
    @Transient
    val name: String = "",
    @Transient
    val requestId: Int = 0,
    @Transient
    val requestNum: Int = 0,
    @Transient
    val type: Int = 0,
    @Transient
    val attribute1: Int = 0,
    @Transient
    val attribute2: Int = 0,
    @Transient
    val attribute3: Int = 0,
    @Transient
    val attribute4: Int = 0,
    @Transient
    val attribute5: Int = 0,
    @Transient
    val attribute6: Int = 0,
    @Transient
    val attribute7: Int = 0,
    @Transient
    val attribute8: Double = 0.0,
    @Transient
    val attribute9: Double = 0.0,
    @Transient
    val attribute10: Double = 0.0,
    @Transient
    val attribute11: Int = 0,
    @Transient
    val star: Int = 0,
    @Transient
    val starLimit: Int = 0,
    @Transient
    val quality: Int = 0,
    @Transient
    val skillEffect: Int = 0,
    @Transient
    val starUpNum: Int = 0,
    @Transient
    val starUpResourceNum: Int = 0,
    @Transient
    val dropLimit: Int = 0,
    @Transient
    val story: String = "",
    @Transient
    val belong: Int = 0,
    @Transient
    val pic: String = "",
    @Transient
    val peek: Boolean = false,
    @SerialName("x")
    val life: Int = 0,
    override val new: Boolean = true,
    @SerialName("w")
    override val uuid: String = ""
) : GameItem, ConfigData {
    /**
     * Rebuilds a deserialized record from its pool template. first throws NoSuchElementException
     * when no template has this id. A random UUID is generated only when uuid is empty, so an item
     * keeps the same identity once it has been created.
     */
    override fun create(): Equipment {
        val template =
            GameCore.instance.equipPool.first { it.id == this.id }
        return template.copy(
            life = this.life,
            new = this.new,
            uuid = this.uuid.ifEmpty {
                UUID.generateUUID().toString()
            }
        )
    }

    override fun setUnNew(): Equipment {
        return copy(new = false)
    }

    /**
     * Falls back to this same instance at the top star, so callers can only detect "no further
     * level" by comparing the result with this.
     */
    val nextLevelEquip: Equipment
        get() = GameCore.instance.equipPool.firstOrNull { it.mainId == this.mainId && it.star == this.star + 1 } ?: this

    /**
     * Defenses are attribute2 through attribute6 in that order, which always gives a five-entry
     * list.
     */
    val property: Property
        get() = Property(
            speed = attribute11,
            hp = attribute7,
            attack = attribute1,
            fatalRate = attribute8,
            fatalDamage = attribute9,
            dodgeRate = attribute10,
            defenses = listOf(
                attribute2,
                attribute3,
                attribute4,
                attribute5,
                attribute6
            )
        )


    /**
     * Replaceable means type 8 or below: type 8 gives true and type 9 gives false.
     */
    fun isEquipReplaceable(): Boolean {
        return type <= 8
    }

    /**
     * Null when no skill in the pool has the id skillEffect.
     */
    val skill: Skill?
        get() {
            return GameCore.instance.skillPool.firstOrNull { it.id == this.skillEffect }
        }

    /**
     * Checks only the eleven stat attributes, not id, star or uuid. The Double attributes must
     * match exactly.
     */
    fun isSameAttributes(targetEquip: Equipment): Boolean {
        return attribute1 == targetEquip.attribute1 &&
                attribute2 == targetEquip.attribute2 &&
                attribute3 == targetEquip.attribute3 &&
                attribute4 == targetEquip.attribute4 &&
                attribute5 == targetEquip.attribute5 &&
                attribute6 == targetEquip.attribute6 &&
                attribute7 == targetEquip.attribute7 &&
                attribute8 == targetEquip.attribute8 &&
                attribute9 == targetEquip.attribute9 &&
                attribute10 == targetEquip.attribute10 &&
                attribute11 == targetEquip.attribute11
    }

    /**
     * Adds one to life per call, so aging by several years needs repeated calls.
     */
    fun nextYear(): Equipment {
        return copy(
            life = this.life + 1
        )
    }

    /**
     * Keeps this item's life and uuid on the next-star template. new is taken from the pool entry.
     * Returns this unchanged when no higher star exists.
     */
    fun starUp(): Equipment {
        val nextLevel =
            GameCore.instance.equipPool.firstOrNull { it.mainId == this.mainId && it.star == this.star + 1 }
        return if (nextLevel != null) {
            nextLevel.copy(
                life = this.life,
                uuid = this.uuid
            )
        } else {
            this
        }
    }
}
