package app.config2

import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.application.GameRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conditions of a talent level: a talent above it, or the levels of the page before. */
@RunWith(RobolectricTestRunner::class)
class TalentManagerTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    private fun locked(mainId: Int, vararg levels: Pair<Int, Int>): Pair<Boolean, String> {
        TalentManager.getTalentLevels().clear()
        TalentManager.getTalentLevels().putAll(levels)
        return TalentManager.checkCondition(SharedHolder.instance.core.talentPool.first { it.mainId == mainId && it.level == 1 })
    }

    @Test
    fun aTalentOpensAfterTheOneAboveAndAPageAfterThePageBefore() {
        game.acceptPromptsAndWaitForMenu()
        game.waitForLogin()
        run {
            assertEquals(false to "", locked(8001))
            // Sharpness (row 2) needs Toughness (row 1) at level 1.
            assertEquals(true to "Talent condition 1: 1", locked(8002))
            assertEquals(false, locked(8002, 8001 to 1).first)
            // Vitality (page 2) needs two levels on page 1.
            assertEquals(true to "Talent condition 2: 2", locked(8003, 8001 to 1))
            assertEquals(false, locked(8003, 8001 to 1, 8002 to 1).first)
            assertEquals(2, TalentManager.sumLevelsOfType(1))
        }
    }
}
