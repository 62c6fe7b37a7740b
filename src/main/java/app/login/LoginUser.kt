/*
 * Holds login details for kotlinx.serialization, mapping each property to a one- or two-letter key
 * except serverId, which keeps its own name as key; properties with defaults may be left out of
 * the input when decoding.
 */
package app.login

import api.ValueProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginUser(
    @SerialName("v") val versionCode: Int,
    @SerialName("ui") val userId: String,
    @SerialName("un") val userName: String,
    @SerialName("f") val footPrint: String = "",
    @SerialName("c") val isCheating: Boolean,
    @SerialName("p") val platformChannel: String,
    @SerialName("b") val buildFlavor: String = "",
    @SerialName("s") val signature: String = "",
    @SerialName("r") val randomInt: Int,
    @SerialName("l") val languageCode: String = "",
    val serverId: Int = 0,
) : ValueProvider {
    /**
     * The ValueProvider value is simply the randomInt field.
     */
    override fun getValue2(): Int = randomInt
}
