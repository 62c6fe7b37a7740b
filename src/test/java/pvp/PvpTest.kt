package pvp

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import api.ServerApi
import app.battle.SharedHolder
import app.battle.speed.SpeedManager
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.serverAtNoon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rank.PvpData
import rank.RankData

/** Job 9 (PvP): enemies from the server's ranks, a won fight raises the score and a given-up one lowers it, the rank shows it. */
// A phone's portrait screen: the buttons at the foot of these screens stay on it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class PvpTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun winRaisesAndGivingUpLowersTheScoreOnTheRank() {
        game.serverAtNoon()
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Five other players settled on the server, each fielding one goblin.
        runBlocking {
            listOf(1040, 1020, 1000, 980, 960).forEachIndexed { i, score ->
                ServerApi.settlePvpRank(RankData(time = 1L, userId = "rival$i", userName = "Rival $i", userPic = "skill_7019", pvpScore = score,
                    platformChannel = "hykb", pvpData = PvpData(allyIds = listOf(301))))
            }
        }
        // The player's roster: a knight and three allies.
        val team = listOf(111, 211, 212, 204)
        game.compose.runOnUiThread {
            val core = SharedHolder.instance.core
            team.forEach { id -> SharedHolder.instance.allyManager.add(core.getAllyById(id).copy(num = 2)) }
            SpeedManager.setSpeedIndex(3)
        }
        game.click("Dungeon")
        game.clickExact("Pvp")
        game.waitForText("Pvp shop")
        game.clickExact("Pvp")
        game.waitForText("Rival 0", 30_000)
        game.clickExact("Challenge")
        game.waitForText("Start battle")
        game.placeFormation(team)
        game.click("Start battle")
        game.waitFor({ "the fight is still on" }, 120_000) { !SharedHolder.instance.battleRunning.value }
        // The settled score comes back from the server and is granted as the score award.
        game.waitFor({ "won ${PvpManager2.winCount.value}, lost ${PvpManager2.loseCount.value}, score ${PvpManager2.baseRating.value}" }) {
            PvpManager2.baseRating.value > 1000
        }
        val score = PvpManager2.baseRating.value
        rankShows(score)
        assertTrue(game.shown(GameApp.instance.userName ?: ""))
        // Closing the award and the win dialog leads back to the enemies; leaving the next fight
        // with Back and confirming settles a loss.
        repeat(2) { // the award dialog, then the win dialog
            game.afterDebounce()
            game.paceTap()
            game.compose.onAllNodesWithContentDescription("Close").onLast().performClick()
        }
        game.clickExact("Challenge", 30_000)
        game.waitForText("Start battle")
        game.pressBack()
        game.waitForText("Quit pvp content")
        game.clickExact("Confirm")
        game.waitFor({ "score ${PvpManager2.baseRating.value}" }) { PvpManager2.baseRating.value < score }
        rankShows(PvpManager2.baseRating.value)
    }

    /** The rank button of the pvp entry: the player's line shows the score. */
    private fun rankShows(score: Int) {
        game.compose.runOnUiThread { app.navigation.NavRoutes.navigateTo("pvp_rank") }
        game.waitForText("Pvp score：$score", 30_000)
    }
}
