/*
 * Holds one guide's trigger settings, display text, display duration and priority.
 */
package app.guide

data class SoftGuide(
    val id: Int,
    val triggerTiming: Int,
    val triggerTurns: List<Int>,
    val triggerLogic: Int,
    val triggerParams: List<Int>,
    val text: String,
    val visibleDurationSeconds: Int,
    val priority: Int
)
