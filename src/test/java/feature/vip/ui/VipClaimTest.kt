/*
 * Opens VIP from the main menu after setting the points that reach level 1, then claims that
 * level's award. The award must add keys and mark the level as got. A second tap must show
 * "Already got" and leave the key count unchanged.
 */
package feature.vip.ui

import app.battle.SharedHolder
import app.pool.RewardManager
import app.reward.VipManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.tap
import com.pelsalio.chuanqirensheng.application.tapExact
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** VIP from the main menu: a reached level's award is claimed once, a second tap is refused. */
@RunWith(RobolectricTestRunner::class)
class VipClaimTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun aReachedVipAwardIsClaimedOnce() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        // 10 points reach VIP 1, whose award is one key bag.
        game.compose.runOnUiThread { RewardManager.shareCount.value = 10 }
        // The level 1 entry is kept so its claimed flag can be checked after the tap.
        val vip1 = SharedHolder.instance.core.vipPool.first { it.level == 1 }
        // This is the key count before the claim, which the award must raise.
        val keys = RewardManager.keys.value
        game.tap("Vip")
        game.tap("Electric award: 10")
        game.waitFor({ "no award shown" }) { game.shown("Awards") }
        game.tapExact("Confirm")
        // Confirm closes the awards dialog, and by then the level is marked as got.
        assertTrue(VipManager.isVipGot(vip1))
        val afterClaim = RewardManager.keys.value
        assertTrue(afterClaim > keys)

        // Waiting out the tap debounce makes the second tap count as a new click.
        game.afterDebounce()
        game.tap("Electric award: 10")
        game.waitForStatus("Already got")
        // The refused claim leaves keys where the first claim put them.
        assertEquals(afterClaim, RewardManager.keys.value)
    }
}
