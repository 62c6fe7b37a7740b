/*
 * Flags for how a hit resolved, which getDesc turns into one localized label.
 */
package com.pelsalio.core.model.damage

import com.pelsalio.core.AppWrapper
import com.pelsalio.core.R as ResourceIds

data class DamageStatus(
    val isFatal: Boolean = false,
    val isRage: Boolean = false,
    val isDodge: Boolean = false,
    val isImmune: Boolean = false,
    val isHolyShield: Boolean = false,
    val isSelfHarm: Boolean = false
) {
    fun getDesc(): String {
        // Only the first set flag in this order is shown, so a hit marked both dodge and fatal
        // shows dodge; no flag, or only isSelfHarm, gives an empty string.
        return when {
            isRage -> AppWrapper.getString(ResourceIds.string.rage)
            isImmune -> AppWrapper.getString(ResourceIds.string.unbreakable)
            isHolyShield -> AppWrapper.getString(ResourceIds.string.holy_shield)
            isDodge -> AppWrapper.getString(ResourceIds.string.dodge)
            isFatal -> AppWrapper.getString(ResourceIds.string.fatal)
            else -> ""
        }
    }

}
