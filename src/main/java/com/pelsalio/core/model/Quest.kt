/*
 * Describes a quest whose static definition fields are left out of serialization, while progress
 * flags round-trip under short names. Boolean getters classify the quest by comparing taskType or
 * type against companion constants. isMelmeZoTask also asks GameCore about task types other than
 * TYPE_MONTHLY_DRAW, and isForever folds several checks together, so reading it can reach
 * GameCore.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Quest(
    @SerialName("a")
    override val id: Int = 0,
    @Transient
    val taskType: Int = TYPE_DAILY,
    @Transient
    val name: String = "",
    @Transient
    val desc: String = "",
    @Transient
    val type: Int = 0,
    @Transient
    val subType: List<Int> = listOf(),
    @Transient
    val num: Int = 0,
    @Transient
    val reward: Int = 0,
    @Transient
    val order: Int = 0,
    @Transient
    val talent: List<Int> = listOf(),
    @Transient
    val pic: String = "",
    @Transient
    val dialogId: Int = 0,
    @SerialName("i")
    val done: Boolean = false,
    @SerialName("z")
    val opened: Boolean = false,
    @SerialName("xx")
    val needRemoveCount: Int = 0
) : ConfigData {
    val isDailyTask: Boolean
        get() = taskType == TYPE_DAILY

    val isEndingTask: Boolean
        get() = type == TYPE_ENDING

    val isCostTask: Boolean
        get() = taskType == TYPE_COST

    val isCollectTask: Boolean
        get() = taskType == TYPE_COLLECT

    val isChargeTask: Boolean
        get() = taskType == TYPE_CHARGE
    val isPvpTask: Boolean
        get() = taskType == TYPE_PVP
    val isEvlaViaTask: Boolean
        get() = taskType == 17 || taskType == TYPE_WORLD_BOSS
    /**
     * Tests type, not taskType, so the constants here are read as type codes; for example type 11
     * (TYPE_MAX_DPS) yields true whatever taskType holds.
     */
    val isMaxRecordQuest: Boolean
        get() = when (type) {
            TYPE_ENDLESS_LV,
            TYPE_FIRE_LV,
            TYPE_MAX_DPS,
            TYPE_ENDING,
            TYPE_CROSS_WORLD_BOSS_DPS,
            TYPE_MAX_POWER -> true

            else -> false
        }
    val isWarPassTask: Boolean
        get() = taskType == TYPE_WAR_PASS

    val isNewTask: Boolean
        get() = taskType == TYPE_NEW

    val isOneTimeTask: Boolean
        get() = taskType == TYPE_ONE_TIME

    /**
     * Evaluating this can reach GameCore through isMelmeZoTask.
     */
    val isForever: Boolean
        get() = isOneTimeTask || isNewTask || isWarPass2Task || isHolidayTask || isMelmeZoTask
    val isHolidayTask: Boolean
        get() = taskType == TYPE_HOLIDAY

    val isWarPass2Task: Boolean
        get() = taskType == TYPE_WAR_PASS_2
    val isPvp2Task: Boolean
        get() = taskType == TYPE_PVP_2
    val isCrossEvlaViaTask: Boolean
        get() = taskType == TYPE_CROSS_WORLD_BOSS

    // Any failure while asking GameCore counts as "not a monthly draw task"
    val isMelmeZoTask: Boolean
        get() = taskType == TYPE_MONTHLY_DRAW || runCatching {
            // Runs only when taskType is not TYPE_MONTHLY_DRAW, since || stops at the first true
            // operand; GameCore.instance is read again on every evaluation, with no caching.
            GameCore.instance.isMelmeZoTaskType(taskType)
        }.getOrDefault(false)

    val isMelmeZoRankTask: Boolean
        get() = taskType == TYPE_MONTHLY_DRAW_RANK

    /**
     * Plain Ints compared with == in the getters above; the field a constant is compared against,
     * taskType or type, decides its meaning, and one number can appear under several names.
     */
    companion object {
        const val TYPE_DAILY = 1
        const val TYPE_ONE_TIME = 2
        const val TYPE_WAR_PASS = 3
        const val TYPE_NEW = 4
        const val TYPE_PVP = 5
        const val TYPE_COLLECT = 8
        const val TYPE_COST = 9
        const val TYPE_CHARGE = 10
        const val TYPE_PVP_2 = 13
        const val TYPE_WORLD_BOSS = 16
        const val TYPE_WAR_PASS_2 = 7
        const val TYPE_CROSS_WORLD_BOSS = 18
        const val TYPE_MONTHLY_DRAW = 20
        const val TYPE_MONTHLY_DRAW_RANK = 21
        const val TYPE_ENDING = 12
        const val TYPE_HOLIDAY = 12
        const val TYPE_ENDLESS_LV = 2
        const val TYPE_FIRE_LV = 10
        const val TYPE_MAX_DPS = 11
        const val TYPE_MAX_POWER = 17
        const val TYPE_CROSS_WORLD_BOSS_DPS = 13
    }
}
