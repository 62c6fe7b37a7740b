package app.share

import app.session.GuardedIntState

/**
 * Share codes of other players redeemed here (RewardManager.redeemCode caps them at the config's
 * maxUseOtherCount).
 */
object ShareCodeManager {
    val useOtherCount = GuardedIntState("share_use_other")
}
