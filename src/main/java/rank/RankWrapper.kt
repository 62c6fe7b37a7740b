/*
 * Serializable holder for one string payload, empty when absent.
 */
package rank

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelsalio.chuanqirensheng.feature.rank.RankWrapper")
data class RankWrapper(
    val data: String = ""
)
