/*
 * Ally is a serializable game item whose saved form holds only the fields with a @SerialName: id,
 * count, selection, HP, equipped skills, battle position, identifier and uuid. The @Transient
 * component data is restored by copying the matching entry from GameCore.instance.allyPool. create
 * rebuilds a loaded ally this way, and starUp and upgrade switch to another pool entry while
 * carrying over player state. Every other change returns a copy. Top-level helpers split an ally
 * id into mainId and star.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import com.pelsalio.core.logic.identifier.Identifier
import com.pelsalio.core.logic.identifier.noneRoleIdentifier
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.skill.Skill
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

@Serializable
data class Ally(
    // 种族ID
    @SerialName("x")
    val id: Int,
    // 组件ID
    @Transient
    val mainId: Int = 0,
    // 以下都是组件数据
    @Transient
    private val name: String = "",
    @Transient
    val star: Int = 0,
    @Transient
    val starLimit: Int = 0,
    @Transient
    val quality: Int = 0,
    @Transient
    val type: Int = 0,
    @Transient
    val skillNum: Int = 0,
    @Transient
    val starUpNum: Int = 0,
    // 所需的升级资源数量
    @Transient
    val starUpRes: Int = 0,
    @Transient
    val dropLimit: Int = 0,
    @Transient
    val story: String = "",
    @Transient
    val belong: Int = 0,
    // 升级目标的组件ID
    @Transient
    val up: Int = 0,



    // 数量,升级后数量不变
    @SerialName("z")
    val num: Int = 1,

    @SerialName("new")
    override val new: Boolean = true,

    // 选择,在上阵的页面点击选中,存到存档里
    @SerialName("u")
    val selected: Boolean = false,

    // 选择时间
    @SerialName("uxx")
    val selectedTime: Long = 0L,

    @Transient
    val peek: Boolean = false,


    // 装备的刻录技
    @SerialName("o")
    val equipSkills: List<Skill> = listOf(),

    // 游戏血量
    @SerialName("r")
    val gameHp: Int = 100,

    // 兵属性
    @SerialName("p")
    val exerciseProperty: Property? = null,

    // 存一些信息
    @SerialName("c")
    val extraInfo: String = "",

    // 上阵位置,没有选中的话就是-1
    @SerialName("a")
    val battlePosition: Int = -1,

    @SerialName("b")
    val inGame: Boolean = false,

    @SerialName("ks")
    val temp: Boolean = false,

    @SerialName("l")
    val roleIdentifier: Identifier = noneRoleIdentifier,

    @SerialName("w")
    override val uuid: String = "",
): GameItem {

    /**
     * first throws NoSuchElementException if no pool entry has this id; temp and peek are not
     * carried over and take the pool entry's values.
     */
    override fun create(): Ally {
        return GameCore.instance.allyPool
            .first { it.id == this.id }
            .copy(
                num = num,
                new = false,
                selected = selected,
                selectedTime = selectedTime,
                equipSkills = equipSkills.map { it.create() },
                gameHp = gameHp,
                exerciseProperty = exerciseProperty,
                extraInfo = extraInfo,
                battlePosition = battlePosition,
                inGame = inGame,
                roleIdentifier = roleIdentifier,
                uuid = uuid
            )
    }

    /**
     * Each call yields a new random uuid and a player identifier built from name, so every in-game
     * copy is distinct from the saved ally.
     */
    fun copyToGame(): Ally {
        return this.copy(
            inGame = true,
            roleIdentifier = Identifier.player(name),
            uuid = UUID.generateUUID().toString()
        )
    }


    // 获取种族信息
    val race: Race
        get() = GameCore.instance.getRaceById(this.id)

    /**
     * Goes through race, which asks GameCore again on every read; nothing is cached.
     */
    val raceType: Int
        get() = race.raceType

    val raceType2: Int
        get() = race.raceType2

    fun getName(): String {
        return name
    }


    // 恢复HP
    fun heal(amount: Int): Ally {
        // Capped at 100, e.g. gameHp 90 healed by 30 gives 100.
        return this.copy(gameHp = minOf(gameHp + amount, 100))
    }

    // 扣除HP
    fun hurt(amount: Int): Ally {
        // Floored at 1, e.g. gameHp 20 hurt by 50 gives 1, so hurt alone never makes isDead true.
        return this.copy(gameHp = maxOf(gameHp - amount, 1))
    }

    // 是否品质6及以上的英雄
    val isAlly6: Boolean
        get() = isHero && this.quality >= 6

    // 是否品质为7的非英雄
    val isAlly7: Boolean
        get() = !isHero && this.quality == 7

    // 是否死亡
    val isDead: Boolean
        get() = gameHp <= 0

    // 是否英雄
    val isHero: Boolean
        get() = mainId < 1000

    // 是否受伤
    fun isHurt(): Boolean {
        // Dead allies (HP 0 or below) are not counted as hurt; any other HP except exactly 100 is.
        return gameHp > 0 && gameHp != 100
    }


    // 是否组件ID为1178或1182的武将
    fun isImbaAlly(): Boolean {
        return this.mainId == 1178 || this.mainId == 1182
    }

    // 复原
    fun relive(): Ally {
        return this.copy(gameHp = 100)
    }


    // 设为已浏览
    override fun setUnNew(): GameItem {
        return this.copy(new = false)
    }


    // 升星后武将状态初始化
    fun starUp(): Ally {
        // Looks for the pool entry with the same mainId and one star higher.
        val starUpAlly = GameCore.instance.allyPool
            .firstOrNull { it.mainId == this.mainId && it.star == this.star + 1 }

        // HP resets to 100, while new, extraInfo, inGame and temp come from the new pool entry.
        // When no higher star exists, the ally is returned unchanged.
        return starUpAlly?.copy(
            num = this.num,
            selected = this.selected,
            selectedTime = this.selectedTime,
            equipSkills = this.equipSkills,
            gameHp = 100,
            exerciseProperty = this.exerciseProperty,
            battlePosition = this.battlePosition,
            roleIdentifier = this.roleIdentifier,
            uuid = this.uuid
        ) ?: this // 如果没找到升星后的版本，返回当前状态
    }


    // 选择/取消选择
    fun switchSelect(): Ally {
        // The time is stamped on both select and deselect. A uuid is only generated when empty, so
        // toggling keeps the ally's identity.
        return this.copy(
            selected = !selected,
            selectedTime = System.currentTimeMillis(),
            uuid = if (uuid.isEmpty()) UUID.generateUUID().toString() else uuid,
        )
    }

    // 选择/取消选择上阵
    fun switchSelectToBattle(pos: Int): Ally {
        return this.copy(
            battlePosition = pos
        )
    }


    // 升级后武将状态初始化
    fun upgrade(): Ally {
        // Looks up the entry for the up target at the same star; unlike starUp, first throws when
        // no match exists.
        return GameCore.instance.allyPool
            .first { it.mainId == up && it.star == star }
            .copy(
                num = num,
                selected = selected,
                selectedTime = selectedTime,
                equipSkills = equipSkills,
                gameHp = 100,
                exerciseProperty = exerciseProperty,
                battlePosition = battlePosition,
                roleIdentifier = roleIdentifier,
                uuid = uuid
            )
    }

}

/**
 * e.g. allyId 117803 gives mainId 1178, which is not a hero.
 */
fun allyIdIsHero(allyId: Int): Boolean = allyIdToMainId(allyId) < 1000

/**
 * The last two digits hold the star, so mainId drops them by integer division.
 */
fun allyIdToMainId(allyId: Int): Int = allyId / 100

/**
 * e.g. 117803 gives star 3; this relies on stars staying below 100.
 */
fun getStar(allyId: Int): Int = allyId % 100
