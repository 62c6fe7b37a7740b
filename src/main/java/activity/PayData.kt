/*
 * Serializable record of a user receiving a gift, identified by number and UUID.
 */
package activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.chuanqirensheng.sub.bill.PayData")
data class PayData(val userId: String, val userName: String, val giftId: Int, val giftUUID: String)
