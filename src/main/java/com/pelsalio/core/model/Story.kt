/*
 * Serializable story whose encoded form holds only its id; every other field is transient and
 * falls back to its default, so selected comes back false after decoding.
 */
package com.pelsalio.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Story(
    val id: Int,
    @Transient val name: String = "",
    @Transient val unlockId: Int = 0,
    @Transient val desc: String = "",
    @Transient val pic: String = "",
    @Transient val showCard: List<Int> = emptyList(),
    @Transient val selected: Boolean = false,
    @Transient val peek: Boolean = false,
) {
    /**
     * Returns a copy with selected flipped; the receiver is unchanged.
     */
    fun switchSelection() = copy(selected = !selected)
}
