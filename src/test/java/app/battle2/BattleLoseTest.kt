package app.battle2

import com.pelsalio.chuanqirensheng.application.GameRule
import com.pelsalio.chuanqirensheng.application.waitWithLooper
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An event battle lost: the starting party against the orc chief's band ends in the lose dialog. */
@RunWith(RobolectricTestRunner::class)
class BattleLoseTest {
    private val game = GameRule()

    @get:Rule
    val rules: TestRule = game.rules

    @Test
    fun theOrcChiefsBandWinsAndTheLoseDialogShows() {
        game.fightEvent(20)
        game.waitWithLooper { game.shown("Failed to") }
    }
}
