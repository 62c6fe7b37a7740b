/*
 * Runs a number of draws in sequence and merges every award into one accumulator. A running fail
 * count picks each draw's source, and the final count is returned with the award for the next
 * batch.
 */
package award

import com.pelsalio.core.model.Award
import com.pelsalio.core.model.DrawType
import com.pelsalio.core.model.MelmeZoActivity

internal suspend fun drawAwardsCollector(
    boxFailCount: Int,
    draws: Int,
    drawType: DrawType,
    activity: MelmeZoActivity
): Pair<Award, Int> {
    var currentBoxFail = boxFailCount
    val merged = AwardAccumulator()
    for (i in 0 until draws) {
        // The type draw applies when drawNum is positive and this draw reaches it, for example
        // drawNum 10 with currentBoxFail 9 gives 10 <= 10.
        val hasType = drawType.drawNum > 0 && drawType.drawNum <= currentBoxFail + 1
        val draw = if (hasType) {
            MelmeZoManager.drawAwardForType(i, drawType)
        } else {
            MelmeZoManager.drawAwardForActivity(i, activity)
        }
        // A type draw or a qualified award resets the count to 0, and any other draw adds one.
        if (hasType || AwardChecker.isQualified(draw)) {
            currentBoxFail = 0
        } else {
            currentBoxFail++
        }
        merged.accumulate(draw)
    }
    return merged.toAward() to currentBoxFail
}
