package app.tower

import app.battle.SharedHolder
import app.logic.PartyState
import app.navigation.NavRoutes
import app.pool.RewardManager
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tower's rules: which floor can be entered, what a first clear gives, the race floor's team. */
@RunWith(RobolectricTestRunner::class)
class TowerBattleManagerTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private fun floor(id: Int) = SharedHolder.instance.core.towerPool.first { it.id == id }

    private fun start() {
        // On this host RootBeer reports root, and the game's root check (RootCheckInit) would end
        // the test process a few seconds in: its exit is refused here, and only its.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                if (Thread.currentThread().stackTrace.any { it.className == "app.codec.SystemHelper" }) throw SecurityException("exit")
            }
        })
        ui.button.lastClickTime = 0L
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // A failure off the test's own path is printed rather than ending the test process.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    }

    @Test
    fun onlyTheFloorAboveTheHighestClearOpensAndItsFirstClearPays() {
        start()
        TowerBattleManager.maxTowerId.value = 1
        TowerBattleManager.enterTower(floor(3))
        assertEquals("Tower fight tips", UiStateHolder.panelOpen.value)
        TowerBattleManager.enterTower(floor(1))
        assertTrue(NavRoutes.isCurrentRoute("login"))
        TowerBattleManager.enterTower(floor(2))
        assertTrue(SharedHolder.instance.gameMode.value.isTrioMode())
        game.waitWithLooper { NavRoutes.isCurrentRoute("tower_battle_screen") }
        val keys = RewardManager.keys.value
        TowerBattleManager.onBattleWon(emptyList(), emptyList())
        game.waitWithLooper { RewardManager.keys.value == keys + 1 }
        assertEquals(2, TowerBattleManager.maxTowerId.value)
        // Winning the same floor again gives nothing.
        TowerBattleManager.onBattleWon(emptyList(), emptyList())
        game.waitWithLooper { true } // runs what the win posted
        assertEquals(keys + 1, RewardManager.keys.value)
    }

    @Test
    fun everyFifthFloorCarriesAFreeGiftUntilTakenForGood() {
        start()
        TowerBattleManager.rewardedTowerIds.clear()
        TowerBattleManager.maxTowerId.value = 4
        assertFalse(TowerBattleManager.hasUnclaimedFreeGift())
        TowerBattleManager.maxTowerId.value = 5
        assertTrue(TowerBattleManager.hasUnclaimedFreeGift())
        GameApp.globalScope.launch(Dispatchers.Main) {
            TowerBattleManager.buyReward(SharedHolder.instance.core.sellPool.first { it.id == floor(5).reward })
        }
        game.waitWithLooper { !TowerBattleManager.hasUnclaimedFreeGift() }
        // Taken for good: what the next start loads.
        TowerBattleManager.rewardedTowerIds.clear()
        TowerBattleManager.loadSavedState()
        assertEquals(listOf(5), TowerBattleManager.rewardedTowerIds.toList())
    }

    @Test
    fun theRaceFloorTakesOnlyAlliesOfItsRaceBesideTheHero() {
        start()
        run {
            val manager = SharedHolder.instance.allyManager
            manager.data.clear()
            // The Knight leads; the Swordsman is of race type 1, the Archer of race type 2.
            listOf(101, 201, 202).forEach { manager.data += SharedHolder.instance.core.getAllyById(it).copy(num = 1) }
            PartyState.reloadAlliesFromSave()
            fun place(mainId: Int, slot: Int) = PartyState.moveAllyToPosition(PartyState.allies.first { it.mainId == mainId }, slot)
            // Floor 3 asks for race type 1.
            TowerBattleManager.setupEnemyTeam(floor(3))
            place(1, 4)
            place(1002, 0)
            assertFalse(TowerBattleManager.validateAndStart())
            assertEquals("Tower ally not match", UiStateHolder.panelOpen.value)
            place(1002, -1)
            place(1001, 0)
            assertTrue(TowerBattleManager.validateAndStart())
            assertTrue(SharedHolder.instance.battleRunning.value)
            TowerBattleManager.resetBattleState()
        }
    }
}
