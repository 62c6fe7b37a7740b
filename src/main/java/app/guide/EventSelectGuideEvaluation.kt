/*
 * Pairs a guide with its match result and reason, and formats both as one line for logging.
 */
package app.guide

data class EventSelectGuideEvaluation(
    val guide: SoftGuide,
    val matched: Boolean,
    val reason: String
) {
    /**
     * The output labels triggerTurns as timingParams and triggerParams as logicNum, and puts
     * reason in without a label.
     */
    fun describeEvaluation(): String {
        return "evaluate id=${guide.id} matched=$matched priority=${guide.priority} triggerTiming=${guide.triggerTiming} timingParams=${guide.triggerTurns} logic=${guide.triggerLogic} logicNum=${guide.triggerParams} $reason text=${guide.text}"
    }
}
