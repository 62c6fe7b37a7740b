/*
 * Decides whether a Sell shows: a first condition of 0 always shows it, otherwise any condition
 * whose prefixed preference flag is true.
 */
package app.sell

import app.save.PrefsStore
import com.pelsalio.core.model.Sell

const val SHOW_CODE_FOUR = 4
const val SHOW_CODE_FIVE = 5
const val conditionPrefix = "s_)"

fun Sell.isSellVisible(): Boolean {
    if (showCondition.firstOrNull() == 0) return true
    if (showCondition.isEmpty()) return false
    showCondition.forEach { condition ->
        if (PrefsStore.getBoolean("$conditionPrefix$condition")) {
            return true
        }
    }
    return false
}
