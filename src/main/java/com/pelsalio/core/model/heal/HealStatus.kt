/*
 * Flags describing a heal's outcome; both default to false.
 */
package com.pelsalio.core.model.heal

data class HealStatus(
    // 是否致死
    val isFatal : Boolean = false,
    // 是否吸血
    val isSuckBlood : Boolean = false
)
