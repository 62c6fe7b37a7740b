package sell.ui

import app.battle.SharedHolder
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop from the main menu: a diamond item is bought, then refused when diamonds run short. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aDiamondItemIsBoughtThenRefusedWhenShort() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        game.compose.runOnUiThread { RewardManager.diamonds.value = 55 }
        // An entry stands for num + 1 allies of its kind (AllyManager.add).
        fun allies() = SharedHolder.instance.allyManager.data.sumOf { it.num + 1 }
        val before = allies()
        game.tap("Menu 4")
        game.tap("Free goods")

        // The ally card costs 50 diamonds: confirmed, the diamonds fall and the ally arrives.
        game.clickAfter("Ally card", "50")
        game.tapExact("Confirm")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        assertEquals(5, RewardManager.diamonds.value)
        assertEquals(before + 1, allies())

        // The key bag costs 10: refused with 5 left.
        game.clickAfter("Key bag", "10")
        game.waitForStatus("Diamond not enough")
        assertEquals(5, RewardManager.diamonds.value)
    }
}
