package pvp

import api.ServerApi
import app.battle2.fightWithOneClickTeam
import com.pelsalio.chuanqirensheng.application.pressBack
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.serverAtNoon
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rank.PvpData
import rank.RankData

/** Enemies from the server, fielded by the arena rule; a won fight raises the score and giving up lowers it, the rank shows it. */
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
        game.fieldAllies(team)
        val before = PvpManager.scoreThreshold.value
        game.click("Dungeon")
        game.clickExact("Pvp 2")
        game.waitForText("Pvp quest 2")
        game.clickExact("Pvp 2")
        game.clickExact("Challenge", 30_000)
        game.waitForText("Start battle")
        game.fightWithOneClickTeam()
        game.waitFor({ "score ${PvpManager.scoreThreshold.value}" }) { PvpManager.scoreThreshold.value > before }
        val won = PvpManager.scoreThreshold.value
        game.leaveTheFight()
        game.rankShows("Pvp 2 rank", won)
        game.pressBack()
        game.giveUpTheNextFight("Pvp 2")
        game.waitFor({ "score ${PvpManager.scoreThreshold.value}" }) { PvpManager.scoreThreshold.value < won }
        game.leaveTheFight()
        game.rankShows("Pvp 2 rank", PvpManager.scoreThreshold.value)
    }
}
