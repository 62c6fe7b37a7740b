/*
 * Logs at error level an award skipped for lacking unlock config, naming unlockId, code and
 * sellId.
 */
package app.award.ui

import com.pelsalio.core.model.Award
import timber.log.Timber

suspend fun skippedAwardLogTask(unlockId: Int, award: Award) {
    Timber.e(
        "AwardList skipped missing unlock config: unlockId=%d, awardCode=%s, sellId=%d",
        unlockId,
        award.code,
        award.sellId
    )
}
