/*
 * Checks hero star-up from the hero collection. own sets the owned copies of two star 1 heroes and
 * the diamond balance. starUp opens a hero, its star-up dialog and the confirm button. The test
 * runs one success, then a refusal for too few copies and one for too few diamonds, and checks
 * that nothing is spent on a refusal.
 */
package fortune

import app.battle.SharedHolder
import app.pool.RewardManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.closeTopDialog
import com.pelsalio.chuanqirensheng.application.waitForStatus
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import com.pelsalio.chuanqirensheng.application.watchStatuses
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hero collection from the main menu, star-up of one hero and its refusals. */
@RunWith(RobolectricTestRunner::class)
class OutHeroScreenTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private val manager get() = SharedHolder.instance.allyManager

    /** The collection holds [knight] and [mage] copies of the star 1 heroes, and [diamonds]. */
    private fun own(knight: Int, mage: Int, diamonds: Int) = game.compose.runOnUiThread {
        // Only hero entries are replaced, so other owned allies stay as they were.
        manager.data.removeAll { it.isHero }
        manager.data += SharedHolder.instance.core.getAllyById(101).copy(num = knight)
        manager.data += SharedHolder.instance.core.getAllyById(102).copy(num = mage)
        // Adding the difference sets the balance to exactly diamonds. The difference is negative
        // when the balance must go down, as from 90 to 5.
        RewardManager.addDiamonds(diamonds - RewardManager.diamonds.value)
    }

    private fun starUp(hero: String) {
        game.afterDebounce()
        game.click(hero)
        game.afterDebounce()
        game.clickExact("Star up")
        game.afterDebounce()
        game.click("Do star up")
    }

    @Test
    fun starUpAHeroWithEnoughCopiesAndRefuseWithoutCopiesOrDiamonds() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        game.watchStatuses()
        // A star 1 hero's star-up costs 2 copies and 10 diamonds.
        own(knight = 3, mage = 1, diamonds = 100)
        game.afterDebounce()
        game.click("Menu 1")
        starUp("Knight")
        // The Knight is the mainId 1 entry. With 3 copies, paying 2 leaves 1, and star 1 becomes
        // star 2.
        game.waitWithLooper { manager.data.single { it.mainId == 1 }.star == 2 }
        assertEquals(1, manager.data.single { it.mainId == 1 }.num)
        // The star-up costs 10, so 100 becomes 90.
        assertEquals(90, RewardManager.diamonds.value)
        game.closeTopDialog()

        starUp("Mage")
        game.waitForStatus("Card not enough")
        // Two dialogs are open after the refusal, the star-up dialog and the hero's own, so both
        // are closed.
        game.closeTopDialog()
        game.closeTopDialog()

        own(knight = 1, mage = 3, diamonds = 5)
        starUp("Mage")
        game.waitForStatus("Diamond not enough")
        // The Mage, mainId 2, has enough copies but only 5 of the 10 diamonds, so its star and
        // copies stay as they were.
        assertEquals(1 to 3, manager.data.single { it.mainId == 2 }.let { it.star to it.num })
        assertEquals(5, RewardManager.diamonds.value)
    }
}
