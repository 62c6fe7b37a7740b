package app.setting

import app.ending.EndingRecords
import app.save.PrefsStore
import kotlin.jvm.internal.Ref

/**
 * Stores the "dda" flag and, the first time it is set, reports eligible endings.
 */
internal class FlagOnceCollector(
    private val flagged: Ref.BooleanRef
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        PrefsStore.putBoolean("dda", value)
        // Only the first true through this shared ref reports. A later false saves the value but
        // never resets the ref.
        if (value && !flagged.element) {
            EndingRecords.loadEndingsFlag()
            // Set after reporting, so if the upload call throws, the next true tries again.
            flagged.element = true
        }
    }
}
