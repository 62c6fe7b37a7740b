package pvp

import api.ServerApi
import app.battle2.fightWithOneClickTeam
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.closeTopDialog
import com.pelsalio.chuanqirensheng.application.pressBack
import com.pelsalio.chuanqirensheng.application.serverAtNoon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rank.PvpData
import rank.RankData

/** Enemies from the server's ranks, a won fight raises the score and a given-up one lowers it, the rank shows it. */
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
        game.fieldAllies(team)
        game.click("Dungeon")
        game.clickExact("Pvp")
        game.waitForText("Pvp shop")
        game.clickExact("Pvp")
        game.waitForText("Rival 0", 30_000)
        game.clickExact("Challenge")
        game.waitForText("Start battle")
        game.fightWithOneClickTeam()
        // The settled score comes back from the server and is granted as the score award.
        game.waitFor({ "won ${PvpManager2.winCount.value}, lost ${PvpManager2.loseCount.value}, score ${PvpManager2.baseRating.value}" }) {
            PvpManager2.baseRating.value > 1000
        }
        val score = PvpManager2.baseRating.value
        game.leaveTheFight()
        game.rankShows("Pvp rank", score)
        assertTrue(game.shown(GameApp.instance.userName ?: ""))
        game.pressBack()
        game.giveUpTheNextFight("Pvp")
        game.waitFor({ "score ${PvpManager2.baseRating.value}" }) { PvpManager2.baseRating.value < score }
        game.leaveTheFight()
        game.rankShows("Pvp rank", PvpManager2.baseRating.value)
    }
}

/** The rank that the arena entry's rank button [label] opens: the player's line shows the score. */
fun GameRule.rankShows(label: String, score: Int) {
    afterDebounce()
    clickExact(label)
    waitForText("Pvp score：$score", 30_000)
}

/** Closes the award and the result dialog, which leads back to the enemies, then Back to the arena's entry. */
fun GameRule.leaveTheFight() {
    repeat(2) { closeTopDialog() } // the award dialog, then the result dialog
    waitForText("Challenge", 30_000)
    pressBack()
}

/** From the arena's entry [arena], leaves the next fight with Back and confirms: the arena settles it as a loss. */
fun GameRule.giveUpTheNextFight(arena: String) {
    afterDebounce()
    clickExact(arena)
    clickExact("Challenge", 30_000)
    waitForText("Start battle")
    pressBack()
    waitForText("Quit pvp content")
    clickExact("Confirm")
}
