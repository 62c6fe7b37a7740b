package feature.tower.ui

import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import app.pool.RewardManager
import app.tower.TowerBattleManager
import app.battle2.fightWithOneClickTeam
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.clickAfter
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The challenge hub, the tower's floors, its shop and its rank; one GameActivity test a class. */
abstract class TowerFixture {
    protected val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /** From the main menu through the hub to the tower, with [allyIds] owned and [cleared] floors done. */
    protected fun openTower(cleared: Int, vararg allyIds: Int) {
        // On this host RootBeer reports root, and the game's root check (RootCheckInit) would end
        // the test process a few seconds in: its exit is refused here, and only its.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                if (Thread.currentThread().stackTrace.any { it.className == "app.codec.SystemHelper" }) throw SecurityException("exit")
            }
        })
        ui.button.lastClickTime = 0L
        // Dialogs an earlier test of this process left open.
        app.state2.UiStateHolder.dialogState.value = null
        app.state2.UiStateHolder.bonusAward.value = null
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        // A failure off the test's own path is printed rather than ending the test process.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        game.compose.runOnUiThread {
            SpeedManager.setSpeedIndex(3)
            TowerBattleManager.maxTowerId.value = cleared
            TowerBattleManager.rewardedTowerIds.clear()
            TowerBattleManager.savedAllyIds.clear()
            val manager = SharedHolder.instance.allyManager
            manager.data.clear()
            allyIds.forEach { manager.data += SharedHolder.instance.core.getAllyById(it).copy(num = 1) }
        }
        game.afterDebounce()
        game.click("Dungeon")
        game.waitForText("Pvp 2")
        assertTrue(game.shown("Tower mode") && game.shown("Pvp"))
        game.afterDebounce()
        game.click("Tower mode")
    }

    /** Challenges [floor] with the team that one click selects, and waits for the battle's end. */
    protected fun fight(floor: Int) {
        game.afterDebounce()
        game.clickAfter("Tower level: $floor", "Challenge")
        game.waitForText("Start battle")
        game.fightWithOneClickTeam()
    }
}

@RunWith(RobolectricTestRunner::class)
class TowerScreenTest : TowerFixture() {
    @Test
    fun winFloorOneReachFloorTwoAndShowTheUploadedRank() {
        openTower(0, 101, 201, 202, 204)
        fight(1)
        game.waitForText("Win over")
        assertEquals(1, TowerBattleManager.maxTowerId.value)
        game.afterDebounce()
        game.tapNode(game.compose.onAllNodesWithContentDescription("Close")[0])
        game.waitForText("Tower level: 2")
        assertFalse(game.shown("Tower level: 1"))

        game.afterDebounce()
        game.click("Tower tab 3")
        game.waitForText("Tower score：1")
    }
}

@RunWith(RobolectricTestRunner::class)
class TowerLoseTest : TowerFixture() {
    @Test
    fun aLostFloorStaysTheNextToClimb() {
        // The Knight alone against the orc chief of floor 5.
        openTower(4, 101)
        fight(5)
        game.waitForText("Failed to: Orc Chief")
        assertEquals(4, TowerBattleManager.maxTowerId.value)
        game.afterDebounce()
        game.tapNode(game.compose.onAllNodesWithContentDescription("Close")[0])
        game.waitForText("Tower level: 5")
    }
}

@RunWith(RobolectricTestRunner::class)
class TowerShopTest : TowerFixture() {
    @Test
    fun buyATowerChestWithKeysAndRefuseWhenShort() {
        openTower(2, 101)
        game.compose.runOnUiThread { RewardManager.addKeys(5 - RewardManager.keys.value) }
        game.afterDebounce()
        game.click("Tower tab 2")
        // Chest 1 costs 3 keys, chest 2 costs 4.
        game.afterDebounce()
        game.clickAfter("Tower level: 1", "3")
        game.afterDebounce()
        game.clickExact("Confirm")
        game.waitWithLooper { RewardManager.keys.value == 2 }
        assertEquals(listOf(1), TowerBattleManager.rewardedTowerIds.toList())

        game.afterDebounce()
        game.clickAfter("Tower level: 2", "4")
        game.waitForStatus("Key not enough")
        assertEquals(2, RewardManager.keys.value)
    }
}
