/*
 * Carries a payment order's user, name, cent amount and trade identifiers for kotlinx
 * serialization, plus a callback that awardCallback invokes.
 */
package activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.example.chuanqirensheng.sub.bill.PayClientData")
data class PayClientData(
    val userId: String,
    val orderName: String,
    val totalMoneyInCent: Int,
    val prepayId: String = "",
    val tradeNo: String = "",
    val random: Int = 0,
    @Transient val award: () -> Unit = {},
) {
    fun readUserId() = userId
    fun readOrderName() = orderName
    fun readTotalMoneyInCent() = totalMoneyInCent
    fun readTradeNo() = tradeNo
    fun readRandom() = random
    // award is @Transient, so a decoded copy holds the empty default lambda and this call does
    // nothing.
    fun awardCallback() = award()
}
