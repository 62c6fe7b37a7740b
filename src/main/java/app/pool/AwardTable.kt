package app.pool

import com.pelsalio.core.model.Award

/**
 * Redeem codes built into the client (RewardManager.redeemCode looks a typed code up here after
 * the share and server codes). This build ships none: every code is served by the game server.
 */
object AwardTable {
    val awards: List<Award> = emptyList()
}
