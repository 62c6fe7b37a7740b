package app.evlavia

import api.ServerApi
import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rank.RankData

/** Job 10 (world boss): a fight records the damage and spends a challenge; the local rank lists it. */
// A phone's portrait screen: the buttons at the foot of these screens stay on it.
@Config(qualifiers = "w411dp-h914dp")
@RunWith(RobolectricTestRunner::class)
class WorldBossTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun fightRecordsDamageSpendsAChallengeAndRanksIt() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        // Two other players' damage today, on the server.
        runBlocking {
            listOf("Slayer" to 9_999_999, "Novice" to 1).forEach { (name, damage) ->
                ServerApi.uploadEvlaViaData(RankData(time = 1L, userId = name, userName = name, userPic = "skill_7019",
                    evlaViaDamage = damage, platformChannel = "hykb"))
            }
        }
        val team = listOf(111, 211, 212, 204)
        game.fieldAllies(team)
        game.click("Activities")
        game.clickExact("World boss")
        game.waitForText("World boss challenge count")
        assertEquals(0, EvlaViaManager.getChallengeNum().value)
        game.clickExact("World boss challenge")
        game.waitForText("Start battle")
        game.placeFormation(team)
        game.click("Start battle")
        game.waitFor({ "the fight is still on" }, 120_000) { !SharedHolder.instance.battleRunning.value }
        val damage = EvlaViaManager.getDamageToday().value
        assertTrue("damage recorded: $damage", damage > 0)
        assertEquals(1, EvlaViaManager.getChallengeNum().value)
        game.compose.runOnUiThread { app.navigation.NavRoutes.navigateTo("world_boss_local_rank_screen") } // the hub's local rank button
        game.waitForText("World boss damage：$damage", 30_000)
        // Best first.
        val shown = game.texts().filter { it.startsWith("World boss damage：") }
        assertEquals(listOf(9_999_999, damage, 1).map { "World boss damage：$it" }, shown.take(3))
    }
}
