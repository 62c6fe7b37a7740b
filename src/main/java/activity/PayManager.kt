package activity

import androidx.compose.runtime.mutableStateListOf
import app.save.PrefsStore
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.model.Sell

/**
 * Real-money purchases through the game server's order endpoints (OrderService): an order is
 * created, kept in the unfinished list while it is checked, and the goods are delivered only when
 * the server reports it paid. Orders the server does not confirm stay listed for ErrorOrderDialog.
 */
object PayManager {
    private const val ORDERS_KEY = "pay_orders"

    val payDataList = mutableStateListOf<PayClientData>()

    fun getPayDataList(): List<PayClientData> {
        if (payDataList.isEmpty()) {
            payDataList.addAll(PrefsStore.getListWith(ORDERS_KEY, PayClientData.serializer()))
        }
        return payDataList
    }

    /** Removes a finished or abandoned order from the unfinished list. */
    fun validatePayData(payData: PayClientData) {
        getPayDataList()
        payDataList.removeAll { it.tradeNo == payData.tradeNo && it.userId == payData.userId }
        PrefsStore.putListWith(ORDERS_KEY, payDataList.toList(), PayClientData.serializer())
    }

    private fun keepPayData(payData: PayClientData) {
        getPayDataList()
        payDataList.add(payData)
        PrefsStore.putListWith(ORDERS_KEY, payDataList.toList(), PayClientData.serializer())
    }

    /**
     * Buys [sell] for real money; [onConfirmed] runs only once the server confirms the payment.
     * The blocking "order confirming" dialog shows meanwhile.
     */
    suspend fun confirmSell(sell: Sell, onConfirmed: () -> Unit) {
        val userId = GameApp.instance.currentUserId
        if (userId == null) {
            publishStatus(GameApp.instance.getWrapString(R.string.order_error))
            return
        }
        UiStateHolder.payBlockText.value = sell.name
        try {
            val order = createOrder(userId, sell.name, sell.price * 100)
            if (order == null) {
                publishStatus(GameApp.instance.getWrapString(R.string.pay_error))
                return
            }
            keepPayData(order)
            val result = submitOrder(order)
            if (result.succeeded) {
                deliverPayment(order.copy(award = onConfirmed))
                validatePayData(order)
                publishStatus(GameApp.instance.getWrapString(R.string.pay_ok))
            } else {
                publishStatus(result.messageText.ifEmpty { GameApp.instance.getWrapString(R.string.pay_error) })
            }
        } finally {
            UiStateHolder.payBlockText.value = null
        }
    }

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
