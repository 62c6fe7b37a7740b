package pvp

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Elo rule that settles both arenas' scores: expected score by rating gap, K-factor, loss floor. */
class EloRatingTest {

    private fun elo(current: Int, opponent: Int, result: Int, k: Int) = EloRatingKt.calcEloRating(current, opponent, result, k)

    @Test
    fun expectedScoreAndKFactorSetTheChange() {
        // Equal ratings expect one half: K/2 either way.
        assertEquals(1024, elo(1000, 1000, 1, 48))
        assertEquals(976, elo(1000, 1000, 0, 48))
        assertEquals(1016, elo(1000, 1000, 1, 32))
        // 400 points below expects 1/11: a win earns 48 * 10/11 = 43.6, a loss costs 4.4.
        assertEquals(1044, elo(1000, 1400, 1, 48))
        assertEquals(996, elo(1000, 1400, 0, 48))
        // 400 points above: the mirror.
        assertEquals(1404, elo(1400, 1000, 1, 48))
        assertEquals(1356, elo(1400, 1000, 0, 48))
    }

    @Test
    fun aLossCostsAtLeastOnePointAndTheRatingStaysAtOrAboveZero() {
        // Against 2000 a loss would round to no change: it still costs one point.
        assertEquals(999, elo(1000, 2000, 0, 48))
        // A win that rounds to no change stays no change.
        assertEquals(2000, elo(2000, 1000, 1, 48))
        assertEquals(0, elo(10, 10, 0, 48))
        assertEquals(0, elo(0, 3000, 0, 48))
    }
}
