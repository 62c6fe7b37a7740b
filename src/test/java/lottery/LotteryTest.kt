package lottery

import android.os.Looper
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Both lotteries from the activities hub: the first draw is free, the next is paid, a short purse is refused; a week later a new cycle starts once. */
@RunWith(RobolectricTestRunner::class)
class LotteryTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /** Presses "Do lottery" and lets the wheel's 2.1 s spin end, after which the award shows. */
    private fun spin(expectAward: Boolean = true) {
        game.afterDebounce()
        game.clickExact("Do lottery")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200))
        if (expectAward) {
            game.afterDebounce()
            game.click("Confirm")
        }
    }

    @Test
    fun eachLotteryDrawsOnceFreeThenForItsMoneyAndRefusesWhenShort() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.afterDebounce()
        game.clickExact("Activities")
        game.afterDebounce()
        game.clickAfter("Activities title", "Lottery title 1")
        spin()
        assertEquals(1, LotteryManager.cheapPicked.size)
        RewardManager.keys.value = LotteryManager.cheapLotteryCost
        spin()
        assertEquals(0, RewardManager.keys.value)
        assertEquals(2, LotteryManager.cheapPicked.size)
        spin(expectAward = false)
        assertEquals(2, LotteryManager.cheapPicked.size)

        game.pressBack()
        game.afterDebounce()
        game.clickAfter("Activities title", "Lottery title 2")
        spin()
        RewardManager.lotteryMoney.value = LotteryManager.expensiveLotteryCost
        spin()
        assertEquals(0, RewardManager.lotteryMoney.value)
        assertEquals(2, LotteryManager.expensivePicked.size)
        spin(expectAward = false)
        assertEquals(2, LotteryManager.expensivePicked.size)

        // A week later the cheap lottery starts a new cycle once; a pick made in it stays when the page is opened again.
        game.pressBack()
        ShadowSystemClock.advanceBy(Duration.ofDays(8))
        game.afterDebounce()
        game.clickAfter("Activities title", "Lottery title 1")
        assertEquals(0, LotteryManager.cheapPicked.size)
        spin()
        game.pressBack()
        game.afterDebounce()
        game.clickAfter("Activities title", "Lottery title 1")
        assertEquals(1, LotteryManager.cheapPicked.size)
    }
}
