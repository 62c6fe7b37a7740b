/*
 * Immutable serializable login record; only time and verified are required, and any other field
 * missing from decoded input takes its default.
 */
package app.login

import api.ValueProvider
import com.pelsalio.core.model.MelmeZoActivity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type identifier stable even if this class is renamed
 * or moved.
 */
@Serializable
@SerialName("com.pelsalio.chuanqirensheng.sub.loginsdk.LoginData")
data class LoginData(
    val time: Long,
    val verified: Boolean,

    val showDialog: Boolean = false,
    val dialogText: String = "",
    val buttonText: String = "",
    val buttonLink: String = "",
    val messageId: Int = 1,
    val randomInt: Int = 1,
    val top50Record: List<Int> = emptyList(),
    val needPostAntiCheat: Boolean = false,
    val otherUseMyShareCount: Int = 0,
    val customServiceTips: String = "QQ100000000、微信T10000000000",
    val canShowAifadian: Boolean = true,
    val serverData: ServerData = ServerData(0, 0L),
    val serverList: List<ServerData> = emptyList(),
    val melmeZoActivity: MelmeZoActivity = MelmeZoActivity()
) : ValueProvider {
    /**
     * Returns randomInt, so input lacking that field yields 1.
     */
    override fun getValue2(): Int = randomInt
}
