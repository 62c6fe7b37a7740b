/*
 * Result of checking a guide's trigger logic: match flag plus reason.
 */
package app.guide

data class TriggerLogicEvaluation(
    val matched: Boolean,
    val reason: String
)
