/*
 * Decides whether a gift is sold on the active store channel by matching its id against that
 * channel's sell-pool ids.
 */
package app.gift

import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Gift

object GiftChannelFilter {

    /**
     * Computed once when the object is first used, so later sell-pool changes are not seen.
     */
    val googleSellIds: List<Int> =
        SharedHolder.instance.core.sellPool.filter { it.isGoogle }.map { it.id }

    val taptapSellIds: List<Int> =
        SharedHolder.instance.core.sellPool.filter { it.isTaptap }.map { it.id }

    fun Gift.isAvailableGift(): Boolean =
        if (GameApp.instance.resources.getBoolean(R.bool.has_billing)) {
            googleSellIds.contains(id)
        } else {
            taptapSellIds.contains(id)
        }
}
