/*
 * Handles a click on one pass row in one of three ways: it claims the pass, sets the locked flag,
 * or selects the pass.
 */
package melmezo.ui

import award.LorviDorManager
import app.state2.UiStateHolder
import com.pelsalio.core.model.LorviDor

class LorviDorUnlockAction(
    private val passes: List<LorviDor>,
    private val index: Int,
    private val onCenter: Boolean
) {
    suspend operator fun invoke() {
        val pass = passes[index]
        val currentPass = LorviDorManager.getCurrentPass()
        // Without a current pass the level counts as 0, so only passes of level 0 or below pass
        // the check.
        val userLevel = currentPass?.level ?: 0
        if (userLevel >= pass.level) {
            // A type 2 pass needs the season purchase. Any other type is claimed once the level is
            // met.
            if (pass.unlockType == 2 && !LorviDorManager.isSeasonPurchased()) {
                UiStateHolder.locked.value = true
            } else {
                LorviDorManager.claimPass(pass)
            }
        } else {
            // An unreached pass is selected only in centre mode. Otherwise the click does nothing.
            if (onCenter) {
                UiStateHolder.lorviDor.value = pass
            }
        }
    }
}
