package rank

/**
 * Maps a score onto 0..100 relative to the first entry of [topScores],
 * piecewise linear over the 10%, 50% and 90% marks, truncated to two decimals.
 */
fun calculateScore(k: Int, topScores: List<Int>): Double {
    if (topScores.isEmpty()) return 0.0
    val topScore = topScores.first().toDouble()
    val k10Limit = topScore * 0.1
    val k50Limit = topScore * 0.5
    val k90Limit = topScore * 0.9
    val kDouble = k.toDouble()
    val rawScore = when {
        kDouble <= k10Limit -> (kDouble / k10Limit) * 40
        kDouble <= k50Limit -> {
            // With top score 1000, k=300 gives 40 + (200/400)*30 = 55.0.
            40 + ((kDouble - k10Limit) / (topScore * 0.4)) * 30
        }
        kDouble <= k90Limit -> {
            70 + ((kDouble - k50Limit) / (topScore * 0.4)) * 20
        }
        // Only reached above the 90% mark, so anything at or beyond the top maps to 100.
        k >= topScores.first() -> 100.0
        else -> {
            90 + ((kDouble - k90Limit) / (topScore * 0.1)) * 10
        }
    }
    val cappedScore = rawScore.coerceIn(0.0, 100.0)

    // Truncates rather than rounds, so 55.678 becomes 55.67.
    return (cappedScore * 100).toInt() / 100.0
}
