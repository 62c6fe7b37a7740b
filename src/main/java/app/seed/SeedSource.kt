package app.seed

import app.save.PrefsStore
import kotlin.random.Random

/**
 * The per-install part of the draw seeds (BattleAwardRunner): made once at random and kept in
 * PrefsStore, so the same install and draw counters always give the same draws.
 */
object SeedSource {
    private const val KEY = "draw_seed"

    fun seed(): Long {
        val stored = PrefsStore.getLong(KEY, -1L)
        if (stored >= 0) return stored
        val created = Random.nextLong(0, Int.MAX_VALUE.toLong())
        PrefsStore.putLong(KEY, created)
        return created
    }
}
