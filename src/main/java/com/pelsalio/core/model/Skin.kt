/*
 * Serializable skin config whose encoded form holds only the id, under the key "x"; every other
 * field is transient, so it is left out when encoding and takes its default after decoding.
 */
package com.pelsalio.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Skin(
    @SerialName("x") override val id: Int = 0,
    @Transient val name: String = "",
    @Transient val type: Int = 0,
    @Transient val quality: Int = 0,
    @Transient val effectType: List<Int> = emptyList(),
    @Transient val effectNum: List<Double> = emptyList(),
    @Transient val pic: String = "",
    @Transient val tips: String = "",
    @Transient val new: Boolean = false,
) : ConfigData {
    /**
     * Builds the icon name by appending "_headicon" to pic, e.g. pic "a" gives "a_headicon".
     */
    fun getSmallIcon() = "${pic}_headicon"

    /**
     * Returns this same instance, not a copy.
     */
    fun create() = this
}
