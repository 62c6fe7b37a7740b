/*
 * Buys one item in the pvp shop and checks three effects: five more keys, ten less pvp currency
 * and one less in stock. Currency is added with addPvpDiamonds on the UI thread after login. The
 * key and currency baselines are read after that, so each expected value is a baseline plus or
 * minus the item's amount.
 */
package pvp

import app.pool.RewardManager
import app.sell.ShopManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.serverAtNoon
import com.pelsalio.chuanqirensheng.application.clickAfter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Goods bought with pvp currency. */
@RunWith(RobolectricTestRunner::class)
class PvpShopTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun theShopSellsForPvpCurrency() {
        game.serverAtNoon()
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Adds 30 currency, enough for the 10-currency price.
        game.compose.runOnUiThread { RewardManager.addPvpDiamonds(30) }
        val pvpCurrency = RewardManager.pvpDiamonds.value
        val keys = RewardManager.keys.value
        game.click("Dungeon")
        game.clickExact("Pvp")
        game.clickExact("Pvp shop")
        // "Pvp keys" (5 keys) cost 10 pvp currency: its price button, then the purchase confirmed.
        game.waitForText("Pvp keys")
        // The stock is read before the purchase from the ShopManager.sells entry matched by name.
        val stock = ShopManager.sells.first { it.name == "Pvp keys" }.storage
        // "10" is the price button on the item's row.
        game.clickAfter("Pvp keys", "10")
        game.clickExact("Confirm")
        // The keys arrive after the confirmation, so the test waits for them. The currency and
        // stock checks follow once the keys are in.
        game.waitFor({ "keys ${RewardManager.keys.value}" }) { RewardManager.keys.value == keys + 5 }
        assertEquals(pvpCurrency - 10, RewardManager.pvpDiamonds.value)
        assertEquals(stock - 1, ShopManager.sells.first { it.name == "Pvp keys" }.storage)
    }
}
