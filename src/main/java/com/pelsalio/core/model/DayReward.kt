/*
 * Integer-only reward record whose type and disappear fields drive two derived checks.
 */
package com.pelsalio.core.model

data class DayReward(
    val id: Int = 0,
    val type: Int = 0,
    val valueType: Int = 0,
    val value: Int = 0,
    val unlock: Int = 0,
    val disappear: Int = 0,
    val priority: Int = 0
) {
    fun isHoliday(): Boolean {
        return this.type == 6
    }

    /** 保持天数 */
    val keepDays: Int
        get() = disappear - 1
}
