/*
 * Seeds the server with two other players' world boss damage, fields a team and fights one world
 * boss challenge with the one-click lineup. It then opens the local rank screen. The fight must
 * raise EvlaViaManager's damage for the day above zero and its challenge count from 0 to 1. The
 * rank list must place the player's damage between the two seeded entries.
 */
package app.evlavia

import api.ServerApi
import app.battle2.fightWithOneClickTeam
import com.pelsalio.chuanqirensheng.application.afterDebounce
import com.pelsalio.chuanqirensheng.application.closeTopDialog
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
import rank.RankData

/** A fight records the damage and spends a challenge; the local rank lists it. */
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
            // 9_999_999 and 1 bracket any damage a real fight records, so the player's entry has
            // to land second.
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
        // A fresh start has no challenge spent, so the 1 asserted after the fight is this fight's
        // alone.
        assertEquals(0, EvlaViaManager.getChallengeNum().value)
        game.clickExact("World boss challenge")
        game.waitForText("Start battle")
        game.fightWithOneClickTeam()
        val damage = EvlaViaManager.getDamageToday().value
        assertTrue("damage recorded: $damage", damage > 0)
        assertEquals(1, EvlaViaManager.getChallengeNum().value)
        // The result dialog's close leads back to the world boss screen and its local rank button.
        game.closeTopDialog()
        game.afterDebounce()
        game.clickExact("World boss local rank")
        // Waits up to 30 seconds for the player's own entry before the list is read.
        game.waitForText("World boss damage：$damage", 30_000)
        // Best first.
        val shown = game.texts().filter { it.startsWith("World boss damage：") }
        // With a damage of 5000, the first three texts must be 9999999, 5000 and 1, in that order.
        // Only take(3) is compared, so entries further down do not matter.
        assertEquals(listOf(9_999_999, damage, 1).map { "World boss damage：$it" }, shown.take(3))
    }
}
