package language

import com.pelsalio.chuanqirensheng.application.GameRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The only language switch is the main menu's selector, shown when the build
 * has Google services (R.bool.has_google_service). This build (the China flavour) has none: the
 * menu offers no switch and the game runs in the Chinese slot whatever the device's language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun withoutGoogleServicesTheMenuOffersNoSwitchAndTheChineseSlotIsUsed() {
        game.acceptPromptsAndWaitForMenu()
        assertFalse(game.shown("Language title"))
        assertEquals(LanguageManager.languageCodes[1], LanguageManager.getSelectedLanguage())
        assertEquals("task.txt", LanguageManager.getLocalizedFileName("task.txt"))
    }
}
