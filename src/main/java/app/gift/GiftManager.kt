/*
 * GiftManager decides which gift offers from the core gift pool to show, and keeps a local list of
 * each gift's display time and dialog state in preferences. loadGifts fills that list from the
 * channel-filtered pool and merges saved state into it, so it must run before getAvailableGifts
 * can apply time windows. getAvailableGifts filters the pool and sorts it by priority, then calls
 * updateDisplayTimes to stamp or reset display times and persist them. It returns copies carrying
 * the local state. The remaining methods bump or reset preference counters and flags, and record
 * purchases in shop storage.
 */
package app.gift

import app.battle.SharedHolder
import app.codec.CryptoHelper
import app.codec.TimeUtils
import app.save.PrefsStore
import app.sell.ShopManager
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.core.model.Gift
import com.pelsalio.core.model.Sell
import com.pelsalio.core.model.Unlock
import com.pelsalio.core.model.toAward
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import unlock.UnlockManager

object GiftManager {

    /**
     * Sorts ascending, so a lower priority value comes first; sortedWith is stable, so gifts with
     * equal priority keep their pool order.
     */
    private class GiftPriorityComparator : Comparator<Gift> {
        override fun compare(gift1: Gift, gift2: Gift): Int =
            compareValues(gift1.priority, gift2.priority)
    }

    var lastRefreshTime: Long = 0
    /**
     * Holds the per-gift displayTime and dialogShowed state; getAvailableGifts and
     * markGiftDisplayed lock on it while reading or writing.
     */
    private val gifts = mutableListOf<Gift>()

    private fun isUnlocked(unlock: Unlock): Boolean =
        UnlockManager.isUnlockMet(unlock)

    /**
     * Reads dialogShowed from the local list rather than from the receiver, so it reflects the
     * latest state that updateDisplayTimes or markGiftDisplayed has written.
     */
    fun Gift.isGiftAvailable(): Boolean {
        val unlock = SharedHolder.instance.core.getUnlockById(unlockId)
        val localGift = gifts.firstOrNull { it.id == id }
        return UnlockChecker.isUnlockAllowed(unlock, localGift?.dialogShowed == true) {
            isUnlocked(unlock)
        }
    }

    fun getAvailableGifts(): List<Gift> {
        // An empty list comes back until the app reports ready.
        if (!GameApp.instance.isReady()) return listOf()
        synchronized(gifts) {
            return SharedHolder.instance.core.giftPool
                .filter { GiftChannelFilter.run { it.isAvailableGift() } }
                .filter { gift -> !(PrefsStore.getBoolean("qnxp0_" + gift.id) && gift.limitBuy != 0) }
                .filter { gift -> gift.isGiftAvailable() }
                .filter { gift ->
                    val award = SharedHolder.instance.core.getPoolById(gift.poolId).toAward()
                    // A gift stays only if its award pool unlocks nothing, or if none of those
                    // unlocks is met yet.
                    award.unlockList.isEmpty() || award.unlockList.all { unlockId ->
                        !UnlockManager.isUnlockMet(SharedHolder.instance.core.getUnlockById(unlockId))
                    }
                }
                .filter { gift ->
                    val localGift = gifts.firstOrNull { it.id == gift.id }
                    val displayTime = localGift?.displayTime ?: 0L
                    // A gift that has never been displayed passes the time check;
                    // updateDisplayTimes stamps it further down the chain.
                    if (displayTime == 0L) return@filter true
                    val limitTimeMillis = if (gift.limitTime == 0) {
                        99999999999L
                    } else {
                        // With limitTime 30, the window is 30 * 60 * 1000 = 1,800,000 ms after the
                        // first display.
                        gift.limitTime * 60 * 1000L
                    }
                    val timeExpired = TimeUtils.getServerTimeMillis() - displayTime > limitTimeMillis
                    // triggerType 1 hides the gift once its window passes. triggerType 2 hides it
                    // only when the window has passed and the display was on the same day as now,
                    // so it returns on a later day. Any other type is dropped once it has a
                    // display time.
                    when (gift.triggerType) {
                        1 -> !timeExpired
                        2 -> !(timeExpired && TimeUtils.isSameDay(
                            TimeUtils.getServerTimeMillis(), displayTime
                        ))
                        else -> false
                    }
                }
                .sortedWith(GiftPriorityComparator())
                .also { updateDisplayTimes(it) }
                .map { gift ->
                    val localGift = gifts.firstOrNull { it.id == gift.id }
                    // Pool entries do not carry local state, so the returned copies take
                    // displayTime and dialogShowed from the local list.
                    if (localGift != null) {
                        gift.copy(
                            displayTime = localGift.displayTime,
                            dialogShowed = localGift.dialogShowed
                        )
                    } else {
                        gift
                    }
                }
                .filter { gift -> gift.isGiftAvailable() }
        }
    }

    fun loadGifts() {
        // When this flag is set, the same purchase flag is also set for the first gift in the
        // pool; first() throws if the pool is empty.
        val isVipPurchased = PrefsStore.getBoolean("qnxp0_9001")
        if (isVipPurchased) {
            val firstGift = SharedHolder.instance.core.giftPool.first()
            PrefsStore.putBoolean("qnxp0_" + firstGift.id, true)
        }
        val savedGifts = PrefsStore.getListWith("gipxm", Gift.serializer())
        val availableEntries = SharedHolder.instance.core.giftPool
            .filter { GiftChannelFilter.run { it.isAvailableGift() } }
        for (entry in availableEntries) {
            val existing = savedGifts.firstOrNull { it.id == entry.id }
            // Gifts with no saved record start with the pool's own values.
            if (existing == null) {
                gifts.add(entry)
            } else {
                gifts.add(entry.copy(
                    displayTime = existing.displayTime,
                    dialogShowed = existing.dialogShowed
                ))
            }
        }
    }

    /**
     * This counter and the other markXxxShown counters are only incremented here, and
     * resetDailyFlags sets each of them back to 0.
     */
    fun markFirstPopupShown() {
        PrefsStore.increaseInt("lo367p")
    }

    fun markSecondPopupShown() {
        PrefsStore.increaseInt("sdi2jc99")
    }

    fun markThirdPopupShown() {
        PrefsStore.increaseInt("sdi2jc19")
    }

    /**
     * The flag is set only for cards listed in drawUnlockConditions, and resetDailyFlags clears it
     * again.
     */
    fun markBattleTipShown(card: Int) {
        if (UnlockManager.drawUnlockConditions.contains(card) &&
            !PrefsStore.getBoolean("inx873_" + card)) {
            PrefsStore.putBoolean("inx873_" + card, true)
        }
    }

    fun onGiftPurchased(giftId: Int) {
        PrefsStore.putBoolean("qnxp0_" + giftId, true)
        PrefsStore.putBoolean("s_)" + giftId, true)

        val sellIndex = ShopManager.sells.indexOfFirst { it.id == giftId }
        if (sellIndex >= 0) {
            val sell = ShopManager.sells[sellIndex]
            // Month-card sells keep their storage. For other sells, one unit is taken off and the
            // whole sells list is re-encoded, encrypted and saved; if encryption returns null, an
            // empty string is saved.
            if (!sell.isMonthCard) {
                ShopManager.sells[sellIndex] = sell.copy(
                    storage = sell.storage - 1
                )
                val json = Json.encodeToString(ListSerializer(Sell.serializer()), ShopManager.sells)
                PrefsStore.putRaw("io", CryptoHelper.encrypt(json) ?: "")
            }
        }
    }

    /**
     * lastRefreshTime is updated even when the gift is not in the local list, in which case
     * nothing is persisted.
     */
    fun markGiftDisplayed(gift: Gift) {
        lastRefreshTime = TimeUtils.getServerTimeMillis()
        synchronized(gifts) {
            val index = gifts.indexOfFirst { it.id == gift.id }
            if (index >= 0) {
                gifts[index] = gifts[index].copy(dialogShowed = true)
                PrefsStore.putListWith("gipxm", gifts, Gift.serializer())
            }
        }
    }

    fun markPopupLo88Shown() {
        PrefsStore.increaseInt("lo88ip")
    }

    fun markPopupLo367pj33Shown() {
        PrefsStore.increaseInt("lo367pj33")
    }

    fun resetDailyFlags() {
        PrefsStore.putInt("lo3mm9", 0)
        PrefsStore.putInt("lo3mx1", 0)
        PrefsStore.putInt("x98ip", 0)
        PrefsStore.putInt("lo88ip", 0)
        PrefsStore.putInt("lo367p", 0)
        PrefsStore.putInt("lo367pj33", 0)
        PrefsStore.putInt("lo52ip", 0)
        PrefsStore.putInt("sdi2jc99", 0)
        PrefsStore.putInt("sdi2jc19", 0)
        // Only the tip flags that are currently set get rewritten.
        for (card in UnlockManager.drawUnlockConditions) {
            if (PrefsStore.getBoolean("inx873_" + card)) {
                PrefsStore.putBoolean("inx873_" + card, false)
            }
        }
    }

    fun updateDisplayTimes(availableGifts: List<Gift>) {
        for (gift in availableGifts) {
            val localGift = gifts.firstOrNull { it.id == gift.id }
            val displayTime = localGift?.displayTime ?: 0L
            val limitTimeMillis = if (gift.limitTime == 0) {
                99999999999L
            } else {
                gift.limitTime * 60 * 1000L
            }
            // Expiry is measured from the display time as it was before any stamp made in this
            // loop.
            val timeExpired = TimeUtils.getServerTimeMillis() - displayTime > limitTimeMillis

            if (displayTime == 0L) {
                val index = gifts.indexOfFirst { it.id == gift.id }
                if (index >= 0) {
                    gifts[index] = gifts[index].copy(displayTime = TimeUtils.getServerTimeMillis())
                }
            }

            if (!TimeUtils.isSameDay(TimeUtils.getServerTimeMillis(), displayTime)) {
                // An every-day gift whose window has passed, or that has no limit, gets a fresh
                // display time and an unshown dialog, so it can pop up again on a new day.
                if (gift.isTriggerEveryDay() && (timeExpired || gift.limitTime == 0)) {
                    val index = gifts.indexOfFirst { it.id == gift.id }
                    if (index >= 0) {
                        gifts[index] = gifts[index].copy(
                            displayTime = TimeUtils.getServerTimeMillis(),
                            dialogShowed = false
                        )
                    }
                }
            }
        }
        // The whole local list is saved once, after every gift has been processed.
        PrefsStore.putListWith("gipxm", gifts, Gift.serializer())
    }
}
