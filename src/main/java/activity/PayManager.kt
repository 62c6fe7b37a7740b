package activity

import androidx.compose.runtime.mutableStateListOf
import app.save.PrefsStore
import com.pelsalio.core.model.Sell

object PayManager {
    val payDataList = mutableStateListOf<PayClientData>()

    fun validatePayData(payData: PayClientData) {}

    suspend fun confirmSell(sell: Sell, onConfirmed: () -> Unit) {}

    fun consumeProduct(productId: String) {}

    // 修改支付结果
    fun deliverPayment(payClientData: PayClientData) {
        val payed = PrefsStore.getBoolean(payClientData.readTradeNo().reversed().toString().replace("-", ""))
        if (payed) return
        PrefsStore.putBoolean(payClientData.readTradeNo().reversed().toString().replace("-", ""), true)
        // 发放奖励
        payClientData.awardCallback()
    }

    fun reset() {}
}
