/*
 * Gates an unlock: a matching LoginDay condition of unlockLimit blocks it, otherwise bypass or
 * isUnlocked decides.
 */
package app.gift

import com.pelsalio.core.model.Unlock
import unlock.QuestType

object UnlockChecker {

    const val unlockLimit = 9999

    fun isUnlockAllowed(
        unlock: Unlock,
        bypass: Boolean,
        isUnlocked: () -> Boolean
    ): Boolean =
        if (unlock.conditionType.indices.any { unlock.conditionType[it] == QuestType.LoginDay.id && unlock.conditionNum.getOrNull(it) == unlockLimit }) {
            false
        } else {
            bypass || isUnlocked()
        }
}
