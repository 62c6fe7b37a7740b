/*
 * Config row for one reputation level: experience values and eight reward ids, read by zero-based
 * slot, plus a per-slot store key.
 */
package com.pelsalio.core.model.level

import com.pelsalio.core.model.ConfigData

data class ReputationLevel(
    override val id: Int,
    val name: String = "",
    val level: Int = 0,
    val exp: Int = 0,
    val expTotal: Int = 0,
    val reward1: Int = 0,
    val reward2: Int = 0,
    val reward3: Int = 0,
    val reward4: Int = 0,
    val reward5: Int = 0,
    val reward6: Int = 0,
    val reward7: Int = 0,
    val reward8: Int = 0
) : ConfigData {
    // index is zero-based: 0 maps to reward1
    fun awardId(index: Int): Int = when (index + 1) {
        // Any index below 0 or above 7 yields 0.
        1 -> reward1
        2 -> reward2
        3 -> reward3
        4 -> reward4
        5 -> reward5
        6 -> reward6
        7 -> reward7
        8 -> reward8
        else -> 0
    }

    /**
     * Id 3 with index 2 gives 302.
     */
    fun storeId(index: Int): Int = id * 100 + index
}
