package award

import com.pelsalio.chuanqirensheng.application.onApp
import app.battle.SharedHolder
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Monthly draw rules (monthlydrawactivity.txt draws from draw type 3; its pity row gives a hero
 * after 9 draws without a quality-7 ally or a quality-3 skill): payment, pity and the draw count.
 */
@RunWith(RobolectricTestRunner::class)
class MelmeZoRulesTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun couponsPayFirstKeysTheRestAndTheTenthMissIsThePityHero() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        val rate = SharedHolder.instance.core.allyCouponRate
        RewardManager.couponAlly.value = 3
        RewardManager.keys.value = 7 * rate
        onApp { MelmeZoManager.performDrawBatch(10) }
        assertEquals(0, RewardManager.couponAlly.value)
        assertEquals(0, RewardManager.keys.value)
        assertEquals(10, MelmeZoManager.totalDraws)
        assertEquals(10, MelmeZoManager.remainingDrawsToPity)

        // Nothing is paid or drawn when neither coupons nor keys cover the draws.
        assertFalse(MelmeZoManager.hasEnoughCoupons(10))
        onApp { MelmeZoManager.performDrawBatch(10) }
        assertEquals(10, MelmeZoManager.totalDraws)

        // The debug simulation grants without paying; 9 misses, then the pity draw brings the hero.
        val award = onApp { MelmeZoManager.performDraw(10) }!!
        assertEquals(20, MelmeZoManager.totalDraws)
        assertEquals(listOf(1), award.outAllies.filter { it.isHero }.map { it.num })
        assertEquals(9, award.outAllies.filterNot { it.isHero }.sumOf { it.num })
    }
}
