package com.pelsalio.chuanqirensheng.application

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsDisplayed
import app.ads.SoundManager
import app.codec.TimeUtils
import app.navigation.NavRoutes
import com.pelsalio.chuanqirensheng.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start, the prompts, the main menu and its music. */
@RunWith(RobolectricTestRunner::class)
class GameStartTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun mainMenuShowsAfterThePrompts() {
        game.acceptPromptsAndWaitForMenu()
        game.compose.onAllNodesWithText("Start game")[0].assertIsDisplayed()
        // The router plays the main menu's music on its route.
        game.compose.waitUntil(5_000) { SoundManager.getCurrentBgmId() == R.raw.audio_1 }
    }
}

/** The back key on the main menu. One GameActivity test a class: the root check's loop outlives a test. */
@RunWith(RobolectricTestRunner::class)
class BackKeyTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun backOnTheMainMenuOpensTheQuitDialog() {
        game.acceptPromptsAndWaitForMenu()
        game.pressBack()
        game.waitForText("Quit game toast")
        assertTrue(NavRoutes.isCurrentRoute(NavRoutes.loginRoute))
    }
}

/** Navigation is refused until the server time is synced and a user id exists. */
@RunWith(RobolectricTestRunner::class)
class NavigationGateTest {
    private val game = GameRule(serverFirst = false)

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun navigationWaitsForLoginAndTimeSync() {
        game.acceptPromptsAndWaitForMenu()
        // Until the login is verified its notice covers the menu, so no button can be tapped.
        game.compose.runOnUiThread { NavRoutes.navigateTo(NavRoutes.createGameRoute) }
        game.waitForText("Time error tips")
        assertTrue(NavRoutes.isCurrentRoute(NavRoutes.loginRoute))

        // The server comes up; the session check that login runs syncs the time, then Start game
        // opens create_game (once more if a check begun before the server came up landed last).
        game.server.start()
        assertTrue((1..3).any {
            GameApp.instance.launchSessionCheck()
            runCatching {
                game.waitFor({ "no session" }, 10_000) {
                    TimeUtils.isTimeValid() && !GameApp.instance.currentUserId.isNullOrEmpty()
                }
                game.tap("Start game")
                game.waitFor({ "create_game not reached" }, 5_000) { NavRoutes.isCurrentRoute(NavRoutes.createGameRoute) }
            }.isSuccess
        })
    }
}
