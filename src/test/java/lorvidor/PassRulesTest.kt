/*
 * Checks the pass rules by calling LorviDorManager2 directly, with no screen. The pass points in
 * RewardManager.warPass decide the level reached, and claims are checked against the level rows in
 * the shared core's lorviDorPool. The claim test sets the points, then calls refreshClaimStates,
 * and only then runs claimPass inside onApp. A second claim of the same row sets no bonusAward and
 * puts "Already got" in panelOpen.
 */
package lorvidor

import com.pelsalio.chuanqirensheng.application.onApp
import app.battle.SharedHolder
import app.pool.RewardManager
import app.state2.UiStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pass 1 rules (lorvidor.txt: a level every 50 points, odd levels free, even levels paid). */
@RunWith(RobolectricTestRunner::class)
class PassRulesTest {
    /**
     * A getter, so each use reads the core's current pool rather than a list captured when the
     * test was built.
     */
    private val levels get() = SharedHolder.instance.core.lorviDorPool

    @Test
    fun theLevelReachedFollowsThePassPoints() {
        RewardManager.warPass.value = 49
        // 49 points is one short of the first 50-point step, so no pass is found.
        assertNull(LorviDorManager2.findCurrentPass())
        RewardManager.warPass.value = 120
        assertEquals(2, LorviDorManager2.findCurrentPass()!!.level)
        // 120 points passes two 50-point steps, which gives level 2 with 120 − 100 = 20 points
        // left over.
        assertEquals(20, LorviDorManager2.getExpRemaining())
        RewardManager.warPass.value = 1000
        // Far past the steps, the level found stops at 5.
        assertEquals(5, LorviDorManager2.findCurrentPass()!!.level)
    }

    @Test
    fun aFreeLevelIsGrantedOnceAndAPaidLevelWaitsForTheUnlock() {
        RewardManager.warPass.value = 100
        LorviDorManager2.refreshClaimStates()
        onApp { LorviDorManager2.claimPass(levels[0]) }
        assertTrue(LorviDorManager2.isClaimed(levels[0]))
        // Cleared so that a null below shows the second claim granted nothing.
        UiStateHolder.bonusAward.value = null
        onApp { LorviDorManager2.claimPass(levels[0]) }
        assertNull(UiStateHolder.bonusAward.value)
        assertEquals("Already got", UiStateHolder.panelOpen.value)
        // Level 2 is reached but paid: nothing is claimable until the paid line is unlocked.
        assertFalse(LorviDorManager2.hasClaimablePass())
        // Setting entry 1 of primaryCodeStates to true is what unlocks the paid line in this test.
        RewardManager.primaryCodeStates[1]!!.value = true
        assertTrue(LorviDorManager2.hasClaimablePass())
    }
}
