package app.gift

import com.pelsalio.core.model.Unlock
import unlock.UnlockConditions
import unlock.UnlockKind

object UnlockChecker {

    const val unlockLimit = 9999

    fun isUnlockAllowed(
        unlock: Unlock,
        bypass: Boolean,
        isUnlocked: () -> Boolean
    ): Boolean =
        if (UnlockConditions.hasCondition(unlock, UnlockKind.LoginDay.type, unlockLimit)) {
            false
        } else {
            bypass || isUnlocked()
        }
}
