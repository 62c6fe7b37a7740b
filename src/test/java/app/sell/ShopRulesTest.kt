/*
 * Calls ShopManager.purchaseSell directly, without the buy button, and PayManager.confirmSell for
 * a real-money item. The first test takes one bag item through paid purchases and through refusals
 * for too few diamonds and too few keys, until its stock runs out. After each step it checks that
 * diamonds, keys, stock and UiStateHolder.bonusAward changed only when a purchase went through.
 * The second test checks that a failed payment runs no delivery callback and records no pay data.
 */
package app.sell

import com.pelsalio.chuanqirensheng.application.onApp
import activity.PayManager
import app.battle.SharedHolder
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ShopManager's own checks (behind the buy button's) and the real-money order path on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopRulesTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /**
     * Reads the storage of sell id from ShopManager.sells as it stands now, so it reflects earlier
     * purchases.
     */
    private fun stock(id: Int) = ShopManager.sells.first { it.id == id }.storage

    @Test
    fun aPurchaseShortOfMoneyIsRefusedAndStockRunsOut() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        // Runs before bag is read, so bag.storage is the stock that the later subtractions count
        // from.
        onApp { ShopManager.restoreSells() }
        val bag = ShopManager.sells.first { it.id == 102 }
        val keyGold = ShopManager.sells.first { it.id == 301 }
        RewardManager.diamonds.value = 25
        onApp { ShopManager.purchaseSell(bag) }
        onApp { ShopManager.purchaseSell(bag) }
        // Two purchases took 25 diamonds down to 5, so each bag costs 10.
        assertEquals(5, RewardManager.diamonds.value)
        assertEquals(bag.storage - 2, stock(102))
        assertNotNull(UiStateHolder.bonusAward.value)

        UiStateHolder.bonusAward.value = null
        RewardManager.keys.value = 4
        // 5 diamonds are short of the bag's price of 10. The 4 keys set above are likewise short
        // for item 301.
        onApp { ShopManager.purchaseSell(bag) }
        game.waitForStatus("Diamond not enough")
        onApp { ShopManager.purchaseSell(keyGold) }
        game.waitForStatus("Key not enough")
        assertEquals(5, RewardManager.diamonds.value)
        assertEquals(4, RewardManager.keys.value)
        assertEquals(bag.storage - 2, stock(102))
        assertNull(UiStateHolder.bonusAward.value)

        RewardManager.diamonds.value = 100
        onApp { ShopManager.purchaseSell(bag) }
        // One more purchase at 10 diamonds empties the stock, so the bag held three in all, and
        // 100 diamonds become 90.
        assertEquals(0, stock(102))
        UiStateHolder.bonusAward.value = null
        onApp { ShopManager.purchaseSell(bag) }
        game.waitForStatus("Sold out")
        // The sold-out attempt charged nothing, so the diamonds are still at 90.
        assertEquals(90, RewardManager.diamonds.value)
        assertNull(UiStateHolder.bonusAward.value)
    }

    @Test
    fun aRealMoneyOrderStaysUnpaidAndDeliversNothing() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        val card = SharedHolder.instance.core.sellPool.first { it.id == 3101 }
        var delivered = false
        // delivered would flip only if the payment completed and the item was delivered.
        onApp { PayManager.confirmSell(card) { delivered = true } }
        assertFalse(delivered)
        game.waitForStatus("Pay error")
        assertTrue(PayManager.getPayDataList().isEmpty())
        // Even after the failure, no blocking pay text is left in UiStateHolder.
        assertNull(UiStateHolder.payBlockText.value)
    }
}
