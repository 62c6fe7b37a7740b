/*
 * Defines an id base and a set of condition codes for unlock entries. Also adds a check that tells
 * whether an unlock carries a given condition type, optionally with a matching value.
 */
package unlock

import com.pelsalio.core.model.Unlock

/**
 * Offset 0 in UnlockManager.getUnlockByOffset maps to unlock id 101.
 */
const val unlockIdBase = 101

const val conditionCode17 = 17
const val conditionCode2 = 2
const val conditionCode4 = 4
const val conditionCode3 = 3
const val conditionCode6 = 6
const val conditionCode5 = 5
const val conditionCode1 = 1
const val conditionCode7 = 7
const val conditionCode8 = 8
const val conditionCode16 = 16
const val conditionCode10 = 10
const val conditionCode9 = 9
const val conditionCode11 = 11
const val conditionCode15 = 15
const val conditionCode20 = 20
const val conditionCode18 = 18
const val conditionCode21 = 21
const val conditionCode27 = 27
const val conditionCode31 = 31

/** 检查解锁项是否包含指定类型的解锁条件（num 为 -1 时不比较条件值） */
fun Unlock.hasCondition(type: Int, num: Int = -1): Boolean {
    // zip pairs types and values by position and stops at the shorter list, so a type without a
    // matching value is never checked.
    return conditionType.zip(conditionNum).any { (t, c) ->
        t == type && (num == -1 || c == num)
    }
}
