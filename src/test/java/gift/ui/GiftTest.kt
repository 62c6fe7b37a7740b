/*
 * Opens the growth gift from the main menu and follows its purchase button, which starts an
 * activity for a link. The test checks the link. It then checks that the purchase flag stays unset
 * and that the owned allies are unchanged.
 */
package gift.ui

import app.battle.SharedHolder
import app.save.PrefsStore
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main menu's gift icon opens the gift dialog; its purchase opens the link and ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class GiftTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun theGiftIconOpensItsDialogAndThePurchaseDeliversNothing() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // The ally list is copied so it can be compared after the purchase.
        val allies = SharedHolder.instance.allyManager.data.toList()
        game.tap("Growth gift")
        game.waitForText("Three allies to choose from.")
        game.tap("Go and get")
        // The purchase leaves the app through an intent, and Robolectric records it as the next
        // started activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://localhost/growth_gift", intent.dataString)
        // The stored purchase flag stays false because no payment completes.
        assertFalse(PrefsStore.getBoolean("qnxp0_9002"))
        // No ally is delivered, so the collection equals the copy taken before.
        assertEquals(allies, SharedHolder.instance.allyManager.data.toList())
    }
}
