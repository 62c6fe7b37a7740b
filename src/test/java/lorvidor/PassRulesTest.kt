package lorvidor

import android.os.Looper
import app.battle.SharedHolder
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pass 1 rules (lorvidor.txt: a level every 50 points, odd levels free, even levels paid). */
@RunWith(RobolectricTestRunner::class)
class PassRulesTest {
    private val levels get() = SharedHolder.instance.core.lorviDorPool

    /** Runs a suspending game call on the app's scope, letting the main looper run meanwhile. */
    private fun <T> onApp(block: suspend () -> T): T {
        val result = GameApp.globalScope.async { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    @Test
    fun theLevelReachedFollowsThePassPoints() {
        RewardManager.warPass.value = 49
        assertNull(LorviDorManager2.findCurrentPass())
        RewardManager.warPass.value = 120
        assertEquals(2, LorviDorManager2.findCurrentPass()!!.level)
        assertEquals(20, LorviDorManager2.getExpRemaining())
        RewardManager.warPass.value = 1000
        assertEquals(5, LorviDorManager2.findCurrentPass()!!.level)
    }

    @Test
    fun aFreeLevelIsGrantedOnceAndAPaidLevelWaitsForTheUnlock() {
        RewardManager.warPass.value = 100
        LorviDorManager2.refreshClaimStates()
        onApp { LorviDorManager2.claimPass(levels[0]) }
        assertTrue(LorviDorManager2.isClaimed(levels[0]))
        UiStateHolder.bonusAward.value = null
        onApp { LorviDorManager2.claimPass(levels[0]) }
        assertNull(UiStateHolder.bonusAward.value)
        assertEquals("Already got", UiStateHolder.panelOpen.value)
        // Level 2 is reached but paid: nothing is claimable until the paid line is unlocked.
        assertFalse(LorviDorManager2.hasClaimablePass())
        RewardManager.primaryCodeStates[1]!!.value = true
        assertTrue(LorviDorManager2.hasClaimablePass())
    }
}
