/*
 * Robolectric tests of the ally manager's star-up once the game has logged in. own() replaces the
 * collection on the UI thread with pool allies carrying the given copy counts. owned() looks up
 * the one entry for a main id. Assertions check the star, the copies and the panel text left after
 * a refusal.
 */
package ally.ui

import app.battle.SharedHolder
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.core.model.Ally
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The star-up rules of the collection: the copies it costs, the star limit, star-up of all. */
@RunWith(RobolectricTestRunner::class)
class AllyManagerTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    /**
     * This is read through SharedHolder on each use, so it always gets the manager that exists
     * after login.
     */
    private val manager get() = SharedHolder.instance.allyManager

    /** The collection holds [copies] of each pool ally named by id. */
    private fun own(vararg copies: Pair<Int, Int>) = game.compose.runOnUiThread {
        // The collection is cleared first so that only the listed allies are owned.
        manager.data.clear()
        copies.forEach { (id, num) -> manager.data += SharedHolder.instance.core.getAllyById(id).copy(num = num) }
    }

    /**
     * single fails the test if no entry, or more than one, has this mainId.
     */
    private fun owned(mainId: Int): Ally = manager.data.single { it.mainId == mainId }

    @Test
    fun starUpCostsCopiesAndStopsAtTheLimit() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Star 1 Knight and Mage cost 2 copies; the star 2 Knight (111) is at its limit.
        own(101 to 5, 102 to 1)
        // Five copies of 101, minus the 2 that a star-up costs, leave 3 at star 2.
        assertEquals(2, manager.starUp(owned(1))!!.star)
        assertEquals(3, owned(1).num)
        // A refused star-up returns null and sets panelOpen. The next assertion confirms that star
        // and copies stayed the same.
        assertNull(manager.starUp(owned(1)))
        assertEquals("Already max star tips", UiStateHolder.panelOpen.value)
        assertEquals(2 to 3, owned(1).star to owned(1).num)
        assertNull(manager.starUp(owned(2)))
        assertEquals("Card not enough", UiStateHolder.panelOpen.value)
        assertEquals(1 to 1, owned(2).star to owned(2).num)
    }

    @Test
    fun starUpAllRaisesEveryHeroItCanAndNoAlly() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        own(101 to 5, 102 to 1, 201 to 9)
        runBlocking { manager.starUpAll(true) }
        assertEquals(2 to 3, owned(1).star to owned(1).num)
        assertEquals(1 to 1, owned(2).star to owned(2).num)
        // With 9 copies, 201 (main id 1001) still ends at star 1, and the Mage with 1 copy is
        // unchanged.
        assertEquals(1 to 9, owned(1001).star to owned(1001).num)
    }
}
