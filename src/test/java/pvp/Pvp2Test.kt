package pvp

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import api.ServerApi
import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.serverAtNoon
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rank.PvpData
import rank.RankData

/** Job 9 (PvP2): enemies from the server, fielded by the arena rule; a won fight raises the score and giving up lowers it, the rank shows it. */
// A phone's portrait screen: the buttons at the foot of these screens stay on it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class Pvp2Test {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun pvp2WinRaisesAndGivingUpLowersTheScoreOnTheRank() {
        game.serverAtNoon()
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // More than 30 players on the server, so the arena adds no generated ones: each fields a
        // one-star hero alone, and all rank below the player's start.
        runBlocking {
            repeat(31) { i ->
                ServerApi.uploadPvp2Score(RankData(time = 1L, userId = "arena$i", userName = "Arena $i", userPic = "skill_7019", pvpScore = 990 - i,
                    platformChannel = "hykb", pvpData = PvpData(allyIds = listOf(1001))))
            }
        }
        // The knight and the allies that today's arena rule admits.
        val core = SharedHolder.instance.core
        val team = listOf(111, 211, 212, 204).filter { id ->
            core.getAllyById(id).let { it.isHero || with(PvpManager) { todayArena().matchesArenaType(it) } }
        }
        game.compose.runOnUiThread {
            team.forEach { id -> SharedHolder.instance.allyManager.add(core.getAllyById(id).copy(num = 2)) }
            SpeedManager.setSpeedIndex(3)
        }
        val before = PvpManager.scoreThreshold.value
        game.click("Dungeon")
        game.clickExact("Pvp 2")
        game.waitForText("Pvp quest 2")
        game.clickExact("Pvp 2")
        game.clickExact("Challenge", 30_000)
        game.waitForText("Start battle")
        game.placeFormation(team)
        game.click("Start battle")
        game.waitFor({ "the fight is still on" }, 120_000) { !SharedHolder.instance.battleRunning.value }
        game.waitFor({ "score ${PvpManager.scoreThreshold.value}" }) { PvpManager.scoreThreshold.value > before }
        val won = PvpManager.scoreThreshold.value
        rankShows(won)
        // Closing the award and the win dialog leads back to the enemies; leaving the next fight
        // with Back and confirming counts as a loss.
        repeat(2) { // the award dialog, then the win dialog
            game.afterDebounce()
            game.paceTap()
            game.compose.onAllNodesWithContentDescription("Close").onLast().performClick()
        }
        game.clickExact("Challenge", 30_000)
        game.waitForText("Start battle")
        game.compose.runOnUiThread { game.compose.activity.onBackPressedDispatcher.onBackPressed() }
        game.waitForText("Quit pvp content")
        game.clickExact("Confirm")
        game.waitFor({ "score ${PvpManager.scoreThreshold.value}" }) { PvpManager.scoreThreshold.value < won }
        rankShows(PvpManager.scoreThreshold.value)
    }

    /** The rank button of the pvp2 entry: the player's line shows the score. */
    private fun rankShows(score: Int) {
        game.compose.runOnUiThread { app.navigation.NavRoutes.navigateTo("pvp2_rank") }
        game.waitForText("Pvp score：$score", 30_000)
    }
}
