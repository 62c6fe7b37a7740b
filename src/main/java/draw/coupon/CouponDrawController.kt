/*
 * Tracks pending flags for the hero and shop coupon awards and grants a pool award after a short
 * wait. grantHeroAward and grantShopAward set their flag before suspending, so later calls return
 * without granting until resetFlags clears both flags on a new server day. Each award goes to
 * RewardManager, then to UiStateHolder.bonusAward for display.
 */
package draw.coupon

import app.battle.SharedHolder
import app.codec.TimeUtils
import app.pool.RewardManager
import app.save.PrefsStore
import app.session.GuardedBoolState
import app.session.GuardedIntState
import app.session.UnsavedGuardedIntState
import app.state2.UiStateHolder
import com.pelsalio.core.model.toAward
import kotlinx.coroutines.delay

/**
 * Holds the coupon draw states and grants the delayed coupon awards.
 */
object CouponDrawController {

    val heroStore = GuardedIntState("xk1)")
    val heroPending = GuardedBoolState("xk2)")
    val shopStore = GuardedIntState("s9kl")
    val shopPending = GuardedBoolState("ix24")
    val pendingStore = UnsavedGuardedIntState()

    // Clears both pending flags once the server day differs from the saved one.
    fun resetFlags() {
        // When TimeUtils reports invalid time nothing is reset, so set flags stay set.
        if (TimeUtils.isTimeValid()) {
            val savedDay = PrefsStore.getLong("1x4k")
            val currentDay = TimeUtils.getServerTimeMillis()
            if (!TimeUtils.isSameDay(savedDay, currentDay)) {
                // Records the current server time so later calls on the same day leave the flags
                // untouched.
                PrefsStore.putLong("1x4k", TimeUtils.getServerTimeMillis())
                heroPending.updateFlag(false)
                shopPending.updateFlag(false)
            }
        }
    }

    fun isHeroPending(): Boolean = heroPending.value
    fun isShopPending(): Boolean = shopPending.value

    suspend fun grantHeroAward(id: Int) {
        if (isHeroPending()) return
        // Set before the 2000 ms delay, so a repeat call during the wait returns early instead of
        // granting twice.
        heroPending.updateFlag(true)
        delay(2000)
        val awardState = UiStateHolder.bonusAward
        val award = SharedHolder.instance.core.getPoolById(id).toAward()
        RewardManager.grantAward(award)
        awardState.value = award
    }

    suspend fun grantShopAward(id: Int) {
        if (isShopPending()) return
        // Same guard as the hero path, using the shop flag.
        shopPending.updateFlag(true)
        delay(2000)
        val awardState = UiStateHolder.bonusAward
        val award = SharedHolder.instance.core.getPoolById(id).toAward()
        RewardManager.grantAward(award)
        awardState.value = award
    }
}
